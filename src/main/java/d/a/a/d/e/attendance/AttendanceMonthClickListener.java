/*
 * Turns a month tap in the vertical month list into an attendance request through the fragment's
 * presenter, passing the fragment's batch code and the tapped month.
 */
package d.a.a.d.e.attendance;

import co.valmera.app.ui.common.utils.adapter.VerticalMonthListAdapter;
import co.valmera.app.ui.student.attendance.StudentAttendanceFragment;

public class AttendanceMonthClickListener implements VerticalMonthListAdapter.OnMonthClickedListener {

    public final StudentAttendanceFragment attendanceFragment;

    public AttendanceMonthClickListener(StudentAttendanceFragment attendanceFragment) {
        this.attendanceFragment = attendanceFragment;
    }

    @Override
    public void onMonthClicked(String month) {
        // With a student set, the attendance is loaded through the tutor API for that student
        if (attendanceFragment.getStudent() == null) {
            // Student flow: the presenter sends the repository's selected student id, or null when
            // that id is -1, instead of a student taken from the fragment.
            attendanceFragment.presenter.loadMonthAttendance(StudentAttendanceFragment.getBatchCode(attendanceFragment), month);
        } else {
            attendanceFragment.presenter.loadTutorMonthAttendance(StudentAttendanceFragment.getBatchCode(attendanceFragment), month);
        }
    }
}
