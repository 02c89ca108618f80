/*
 * Forwards a debounced click on the fragment's search view to
 * AnnouncementHistoryFragment.onSearchClicked. The binding is kept on the listener, but the click
 * only reaches the fragment.
 */
package app.ui.notices.history;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import co.valmera.app.ui.tutor.batchdetails.announcements.history.AnnouncementHistoryFragment;
import co.valmera.app.ui.tutor.batchdetails.announcements.history.AnnouncementHistoryFragment_ViewBinding;

public class SearchClickListener extends DebouncingOnClickListener {
    public final AnnouncementHistoryFragment_ViewBinding binding;
    public final AnnouncementHistoryFragment fragment;

    public SearchClickListener(AnnouncementHistoryFragment_ViewBinding binding, AnnouncementHistoryFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    /**
     * The clicked view argument is ignored.
     */
    @Override
    public void doClick(View view) {
        this.fragment.onSearchClicked();
    }
}
