/*
 * Timer task carrying one debounced search text; when it fires it sets the presenter's query and
 * refreshes the student list.
 */
package app.feemanagement.mvp;

import co.valmera.app.ui.tutor.feemanagement.feerecord.studentlist.StudentListActivity;

import java.util.TimerTask;

public class StudentSearchTimerTask extends TimerTask {

    public final StudentSearchQueryListener listener;

    public final String query;

    public StudentSearchTimerTask(StudentSearchQueryListener listener, String query) {
        this.listener = listener;
        this.query = query;
    }

    @Override
    public void run() {
        // run executes on the Timer's own thread, so the work is posted to the activity's handler
        // and runs on that handler's thread instead.
        StudentListActivity.getHandler(listener.activity).post(() -> {
            listener.activity.presenter.setSearchQuery(query);
            StudentListActivity.refreshStudents(listener.activity);
        });
    }
}
