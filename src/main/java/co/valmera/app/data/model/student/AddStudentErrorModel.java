package co.valmera.app.data.model.student;

import co.valmera.app.data.model.base.StudentBaseModel;

import java.util.List;

/**
 * The answer to adding contacts as students: null addStudentError when all were added, else the
 * contacts that were already students and those that were not valid.
 */
public class AddStudentErrorModel {
    public AddStudentError addStudentError;

    public AddStudentError getAddStudentError() {
        return addStudentError;
    }

    public static class AddStudentError {
        /**
         * Each list is null if the answer omits it, even when addStudentError itself is set.
         */
        public List<StudentBaseModel> duplicateStudents;
        public List<StudentBaseModel> invalidContacts;

        public List<StudentBaseModel> getDuplicateStudents() {
            return duplicateStudents;
        }

        public List<StudentBaseModel> getInvalidContacts() {
            return invalidContacts;
        }
    }
}
