package app.ui.notices.history;

import android.view.View;

import c.a.b_2;

import co.valmera.app.ui.tutor.batchdetails.announcements.history.AnnouncementHistoryFragment;
import co.valmera.app.ui.tutor.batchdetails.announcements.history.AnnouncementHistoryFragment_ViewBinding;

/**
 * Click listener for the fragment's add-notice control; it forwards to onAddNoticeClicked, and the
 * binding is stored but not read.
 */
public class AddNoticeClickListener extends b_2 {
    public final AnnouncementHistoryFragment_ViewBinding binding;
    public final AnnouncementHistoryFragment fragment;

    public AddNoticeClickListener(AnnouncementHistoryFragment_ViewBinding binding, AnnouncementHistoryFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public void a(View view) {
        this.fragment.onAddNoticeClicked();
    }
}
