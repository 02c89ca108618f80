/*
 * Runs the delayed search on the Timer's background thread. It posts the work to the students list
 * view so that setting the query on the presenter and reloading the students happen on the UI
 * thread.
 */
package app.tutor.students.mvp;

import co.valmera.app.ui.tutor.batchdetails.students.StudentsFragment;

import java.util.TimerTask;

public class SearchQueryTask extends TimerTask {
    public final SearchQueryListener listener;
    public final String query;

    public SearchQueryTask(SearchQueryListener listener, String query) {
        super();
        this.listener = listener;
        this.query = query;
    }

    @Override
    public void run() {
        // The fragment's students type is read when the posted block runs, not when the task was
        // scheduled.
        StudentsFragment.getStudentsList(listener.fragment).post(() -> {
            listener.fragment.presenter.setSearchQuery(query);
            listener.fragment.loadStudents(true, StudentsFragment.getStudentsType(listener.fragment));
        });
    }
}
