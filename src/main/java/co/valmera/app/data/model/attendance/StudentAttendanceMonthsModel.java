/*
 * Wraps the month list and attendance counts in one nested object, reached through
 * getStudentAttendanceMonths.
 */
package co.valmera.app.data.model.attendance;

import java.util.ArrayList;

/**
 * The months (yyyy-MM) with classes of a student's batch and the classes attended of all.
 */
public class StudentAttendanceMonthsModel {

    public StudentAttendanceMonths studentAttendanceMonths;

    public StudentAttendanceMonths getStudentAttendanceMonths() {
        return studentAttendanceMonths;
    }

    public static class StudentAttendanceMonths {
        public ArrayList<String> attendanceMonths;
        /**
         * A primitive int, so a missing count reads 0. A percentage from classesAttended and
         * totalClasses must handle totalClasses 0; as floats, 0/0 gives NaN.
         */
        public int classesAttended;
        public int totalClasses;

        public ArrayList<String> getAttendanceMonths() {
            return attendanceMonths;
        }

        public int getClassesAttended() {
            return classesAttended;
        }

        public int getTotalClasses() {
            return totalClasses;
        }
    }
}
