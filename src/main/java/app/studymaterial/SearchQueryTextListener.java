/*
 * Debounces typing in the study-material search box. Each non-empty change cancels the fragment's
 * pending timer and schedules a task that runs the search later. Clearing the text cancels the
 * timer and reloads folders with no query.
 */
package app.studymaterial;

import android.text.TextUtils;

import androidx.appcompat.widget.SearchView;

import co.valmera.app.ui.common.freeresources.studymaterial.StudyMaterialFragment;

import java.util.Timer;

public class SearchQueryTextListener implements SearchView.OnQueryTextListener {

    public final StudyMaterialFragment fragment;

    public SearchQueryTextListener(StudyMaterialFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public boolean onQueryTextChange(final String query) {
        if(TextUtils.isEmpty(query)){
            StudyMaterialFragment.getTimer(fragment).cancel();
            // This step acts only when the search view has a laid-out width. At zero width, empty
            // text leaves the stored query and the list untouched.
            if(fragment.search_view.getWidth()> 0 ) {
                StudyMaterialFragment.setSearchQuery(fragment, null);
                StudyMaterialFragment.refreshFolders(fragment, true);
            }
            return true;
        }
        // Restart the timer so the search runs 500 ms after the last change
        StudyMaterialFragment.getTimer(fragment).cancel();
        // A new Timer is needed because a cancelled java.util.Timer cannot schedule further tasks.
        StudyMaterialFragment.setTimer(fragment, new Timer());
        StudyMaterialFragment.getTimer(fragment).schedule(new SearchQueryTimerTask(this, query), 500);
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }
}
