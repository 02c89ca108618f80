package co.valmera.app.data.model.attendance.tutor;

import java.util.ArrayList;

/**
 * The months (yyyy-MM) with classes of one student of a tutor's batch.
 */
public class TutorAttendanceForStudentMonthsModel {

    /**
     * This is a bare list of month strings and is null when never set.
     */
    public ArrayList<String> studentAttendanceMonths;

    public ArrayList<String> getStudentAttendanceMonths() {
        return studentAttendanceMonths;
    }
}
