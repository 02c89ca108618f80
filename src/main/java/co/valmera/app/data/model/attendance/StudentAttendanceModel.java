/*
 * The list sits two levels down: getAttendanceData, then getStudentAttendances. Either level is
 * null when it was never filled in.
 */
package co.valmera.app.data.model.attendance;

import java.util.ArrayList;

/**
 * A student's class dates of one month: {"attendanceData": {"studentAttendances": [...]}}.
 */
public class StudentAttendanceModel {

    public AttendanceData attendanceData;

    public AttendanceData getAttendanceData() {
        return attendanceData;
    }

    public static class AttendanceData {
        public ArrayList<StudentAttendance> studentAttendances;

        public ArrayList<StudentAttendance> getStudentAttendances() {
            return studentAttendances;
        }
    }
}
