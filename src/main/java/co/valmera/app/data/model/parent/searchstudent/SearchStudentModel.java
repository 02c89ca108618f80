package co.valmera.app.data.model.parent.searchstudent;

import co.valmera.app.data.model.base.StudentBaseModel;

import java.util.ArrayList;

/**
 * The answer of POST parents/students/search: the students that match the keyword.
 */
public class SearchStudentModel {

    /**
     * Null, not empty, when the answer carries no list. The getter does not substitute one.
     */
    public ArrayList<StudentBaseModel> studentsList;

    public ArrayList<StudentBaseModel> getStudentsList() {
        return studentsList;
    }
}
