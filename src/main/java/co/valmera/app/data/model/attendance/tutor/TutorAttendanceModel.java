package co.valmera.app.data.model.attendance.tutor;

import co.valmera.app.data.model.attendance.StudentAttendance;

import java.util.ArrayList;

/**
 * One student's class dates of one month, as the tutor reads them.
 */
public class TutorAttendanceModel {

    /**
     * This reuses the student-side StudentAttendance, so both screens parcel the same type.
     */
    public ArrayList<StudentAttendance> studentAttendances;

    public ArrayList<StudentAttendance> getStudentAttendances() {
        return studentAttendances;
    }
}
