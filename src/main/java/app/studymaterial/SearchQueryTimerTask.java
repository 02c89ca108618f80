/*
 * The delayed search step. When the timer fires on its own background thread, it posts a job to
 * the fragment's handler. That job stores the query and reloads the folders from the first page.
 */
package app.studymaterial;

import co.valmera.app.ui.common.freeresources.studymaterial.StudyMaterialFragment;

import java.util.TimerTask;

public class SearchQueryTimerTask extends TimerTask {

    public final SearchQueryTextListener listener;
    public final String query;

    public SearchQueryTimerTask(SearchQueryTextListener listener, String query) {
        this.listener = listener;
        this.query = query;
    }

    @Override
    public void run() {
        // Posting through the handler moves the fragment update off the timer thread.
        StudyMaterialFragment.getHandler(listener.fragment).post(() -> {
            StudyMaterialFragment.setSearchQuery(listener.fragment, query);
            StudyMaterialFragment.refreshFolders(listener.fragment, true);
        });
    }
}
