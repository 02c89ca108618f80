package co.valmera.app.data.model.tutordashboard;

import co.valmera.app.data.model.base.StudentBaseModel;

import java.util.ArrayList;

/**
 * The answer to adding faculty to a batch: addFacultyError is null when every contact was added,
 * else it lists the faculty already there and the contacts that were not valid.
 */
public class AddFacultyContactsModel {

    /**
     * Null means every contact was added. Check it before reading the lists.
     */
    public AddFacultyError addFacultyError;

    public AddFacultyError getAddFacultyError() {
        return addFacultyError;
    }

    public static class AddFacultyError {
        public ArrayList<StudentBaseModel> duplicateFaculty;
        public ArrayList<StudentBaseModel> invalidContacts;

        public ArrayList<StudentBaseModel> getDuplicateFaculty() {
            // Either list may be null. There is no empty fallback here.
            return duplicateFaculty;
        }

        public ArrayList<StudentBaseModel> getInvalidContacts() {
            return invalidContacts;
        }
    }
}
