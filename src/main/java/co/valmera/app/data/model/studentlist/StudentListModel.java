/*
 * Maps a {studentsList: {students: [...]}} answer onto two nested holders.
 */
package co.valmera.app.data.model.studentlist;

import co.valmera.app.data.model.base.StudentBaseModel;

import java.util.ArrayList;

/**
 * A page of a batch's or course's students: {studentsList: {students: [...]}}.
 */
public class StudentListModel {

    public StudentList studentsList;

    public StudentList getStudentsList() {
        return studentsList;
    }

    public static class StudentList {

        public ArrayList<StudentBaseModel> students;

        public ArrayList<StudentBaseModel> getStudents() {
            // A missing or null students key yields a fresh empty list instead of the field, so
            // adding to that list does not change the model.
            return students == null ? new ArrayList<>() : students;
        }
    }
}
