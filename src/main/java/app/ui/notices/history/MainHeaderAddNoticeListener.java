/*
 * Forwards a click on the list header's add-notice view to
 * AnnouncementHistoryAdapter.MainHeaderViewHolder.onAddNoticeClicked. The ButterKnife base class
 * filters rapid repeated clicks before doClick runs.
 */
package app.ui.notices.history;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import co.valmera.app.ui.tutor.batchdetails.announcements.history.AnnouncementHistoryAdapter;
import co.valmera.app.ui.tutor.batchdetails.announcements.history.AnnouncementHistoryAdapter$MainHeaderViewHolder_ViewBinding;

public class MainHeaderAddNoticeListener extends DebouncingOnClickListener {
    public final AnnouncementHistoryAdapter$MainHeaderViewHolder_ViewBinding binding;
    public final AnnouncementHistoryAdapter.MainHeaderViewHolder holder;

    public MainHeaderAddNoticeListener(AnnouncementHistoryAdapter$MainHeaderViewHolder_ViewBinding binding,
            AnnouncementHistoryAdapter.MainHeaderViewHolder holder) {
        this.binding = binding;
        this.holder = holder;
    }

    /**
     * The clicked view is ignored. The target is the holder captured at construction, so each
     * listener serves the one header holder it was built with.
     */
    @Override
    public void doClick(View view) {
        this.holder.onAddNoticeClicked();
    }
}
