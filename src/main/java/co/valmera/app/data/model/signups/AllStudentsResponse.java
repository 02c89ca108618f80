/*
 * Gson target for a page of students shaped as {allStudents: {studentsList: [...]}};
 * getAllStudentsModel returns the wrapper, which is null when that key is absent.
 */
package co.valmera.app.data.model.signups;

import co.valmera.app.data.model.base.StudentBaseModel;

import java.util.ArrayList;

/**
 * A page of the institute's students.
 */
public class AllStudentsResponse {

    public AllStudentsModel allStudents;

    public AllStudentsModel getAllStudentsModel() {
        return allStudents;
    }

    public static class AllStudentsModel {
        public ArrayList<StudentBaseModel> studentsList;

        public ArrayList<StudentBaseModel> getStudentsList() {
            return studentsList;
        }
    }
}
