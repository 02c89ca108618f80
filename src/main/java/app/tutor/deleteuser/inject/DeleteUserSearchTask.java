/*
 * Runs on the Timer's background thread when the search delay ends, and posts its work to the
 * activity's Handler. Setting the query and reloading therefore happen on that handler's thread
 * rather than on the timer's.
 */
package app.tutor.deleteuser.inject;

import android.os.Handler;

import co.valmera.app.ui.tutor.deleteuser.DeleteUserActivity;

import java.util.TimerTask;

public class DeleteUserSearchTask extends TimerTask {
    public final DeleteUserQueryListener listener;
    public final String query;

    public DeleteUserSearchTask(DeleteUserQueryListener listener, String query) {
        this.listener = listener;
        this.query = query;
    }

    @Override
    public void run() {
        Handler handler = DeleteUserActivity.getHandler(listener.activity);
        handler.post(() -> {
            listener.activity.presenter.setSearchQuery(query);
            DeleteUserActivity.loadUsers(listener.activity, true);
        });
    }
}
