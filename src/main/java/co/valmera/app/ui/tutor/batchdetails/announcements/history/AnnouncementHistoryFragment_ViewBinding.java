/*
 * Fills the announcements fragment's search view, list, empty label and floating add button from
 * the inflated layout. It attaches an AddNoticeClickListener to the add button and a
 * SearchClickListener to the search icon. The fragment hands this binding to setUnbinder. unbind
 * nulls the fields and removes both listeners, and it throws if it is called a second time.
 */
package co.valmera.app.ui.tutor.batchdetails.announcements.history;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.april2019.thc.R;

import app.ui.notices.history.AddNoticeClickListener;
import app.ui.notices.history.SearchClickListener;

/**
 * Binds the announcements tab's views and wires its add-notice and search clicks.
 */
public class AnnouncementHistoryFragment_ViewBinding implements Unbinder {
  public AnnouncementHistoryFragment target;

  public View addNoticeView;
  public View searchView;

  public AnnouncementHistoryFragment_ViewBinding(final AnnouncementHistoryFragment target, View source) {
    this.target = target;

    View view;
    target.search_view = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'search_view'", SearchView.class);
    target.rv_notices = Utils.findRequiredViewAsType(source, R.id.rv_notices, "field 'rv_notices'", RecyclerView.class);
    target.tv_no_notices = Utils.findRequiredViewAsType(source, R.id.tv_no_notices, "field 'tv_no_notices'", TextView.class);
    // The add button is both a field and a click target, so one lookup serves both, and the view
    // is kept so unbind can clear its listener.
    view = Utils.findRequiredView(source, R.id.fab_add_notice, "field 'fab_add_notice' and method 'onAddNoticeClicked'");
    target.fab_add_notice = view;
    addNoticeView = view;
    view.setOnClickListener(new AddNoticeClickListener(this, target));
    // The search icon has no field in the fragment; the view is held only so unbind can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onSearchClicked'");
    searchView = view;
    view.setOnClickListener(new SearchClickListener(this, target));
  }

  @Override
  public void unbind() {
    AnnouncementHistoryFragment target = this.target;
    // target is nulled on the first call, so a repeated unbind is reported instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search_view = null;
    target.rv_notices = null;
    target.tv_no_notices = null;
    target.fab_add_notice = null;

    addNoticeView.setOnClickListener(null);
    addNoticeView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
