package co.valmera.app.data.model.studentlist;

import co.valmera.app.data.model.base.StudentBaseModel;

import java.util.ArrayList;

/** The students of a batch for a test, each marked selected when the test is set for them: {studentsList: [...]}. */
public class StudentsArrayModel {

    public ArrayList<StudentBaseModel> studentsList;

    /**
     * A missing list yields a fresh empty list on each call, so additions to it are lost.
     */
    public ArrayList<StudentBaseModel> getStudentsList() {
        return studentsList == null ? new ArrayList<>() : studentsList;
    }
}
