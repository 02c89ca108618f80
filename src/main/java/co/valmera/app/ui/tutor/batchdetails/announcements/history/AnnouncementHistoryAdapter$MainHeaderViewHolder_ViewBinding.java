/*
 * Finds the add-notice button in a list header row and attaches a MainHeaderAddNoticeListener
 * built from this binding and the holder. unbind clears the target and removes the listener, and
 * it throws if it is called a second time.
 */
package co.valmera.app.ui.tutor.batchdetails.announcements.history;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.april2019.thc.R;

import app.ui.notices.history.MainHeaderAddNoticeListener;

/**
 * Wires the list header's add-notice button.
 */
public class AnnouncementHistoryAdapter$MainHeaderViewHolder_ViewBinding implements Unbinder {
  public AnnouncementHistoryAdapter.MainHeaderViewHolder target;

  public View addNoticeView;

  public AnnouncementHistoryAdapter$MainHeaderViewHolder_ViewBinding(final AnnouncementHistoryAdapter.MainHeaderViewHolder target, View source) {
    this.target = target;

    // The row layout must contain tv_add_notice, because findRequiredView fails when the view is
    // missing.
    View view = Utils.findRequiredView(source, R.id.tv_add_notice, "method 'onAddNoticeClicked'");
    addNoticeView = view;
    view.setOnClickListener(new MainHeaderAddNoticeListener(this, target));
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    addNoticeView.setOnClickListener(null);
    addNoticeView = null;
  }
}
