package co.valmera.app.data.model.attendance.tutor;

public class TutorAttendanceModel {
}
