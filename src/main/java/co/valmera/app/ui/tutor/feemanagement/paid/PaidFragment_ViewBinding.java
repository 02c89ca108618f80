/*
 * Connects the paid tab's views to PaidFragment's fields. Taps on tv_search go to
 * PaidSearchClickListener and taps on tv_filter to PaidFilterClickListener, and each clickable
 * view is kept in its own field. unbind nulls every fragment field, then removes both listeners
 * through those kept views. It throws if called a second time.
 */
package co.valmera.app.ui.tutor.feemanagement.paid;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import co.april2019.thc.R;

import feerecord.paid.PaidFilterClickListener;
import feerecord.paid.PaidSearchClickListener;

/**
 * Binds the paid tab's views and the clicks of its search and filter.
 */
public class PaidFragment_ViewBinding implements Unbinder {
  public PaidFragment target;

  /**
   * Kept so unbind can still reach the view after target.tv_search is nulled.
   */
  public View searchView;

  /**
   * Kept for the same reason for tv_filter.
   */
  public View filterView;

  public PaidFragment_ViewBinding(final PaidFragment target, View source) {
    this.target = target;

    View view;
    target.swipe_refresh_layout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipe_refresh_layout'", SwipeRefreshLayout.class);
    target.search_view = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'search_view'", SearchView.class);
    // One lookup serves both the tv_search field and its click handler.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'onSearchClicked'");
    target.tv_search = Utils.castView(view, R.id.tv_search, "field 'tv_search'", TextView.class);
    searchView = view;
    // Both listeners receive this binding and the fragment.
    view.setOnClickListener(new PaidSearchClickListener(this, target));
    // The view variable is reused here, after the search view has been stored.
    view = Utils.findRequiredView(source, R.id.tv_filter, "field 'tv_filter' and method 'onFilterClicked'");
    target.tv_filter = Utils.castView(view, R.id.tv_filter, "field 'tv_filter'", TextView.class);
    filterView = view;
    view.setOnClickListener(new PaidFilterClickListener(this, target));
    target.tv_summary_amount = Utils.findRequiredViewAsType(source, R.id.tv_summary_amount, "field 'tv_summary_amount'", TextView.class);
    target.tv_summary_count = Utils.findRequiredViewAsType(source, R.id.tv_summary_count, "field 'tv_summary_count'", TextView.class);
    target.tv_no_transactions = Utils.findRequiredViewAsType(source, R.id.tv_no_transactions, "field 'tv_no_transactions'", TextView.class);
    target.rv_transactions = Utils.findRequiredViewAsType(source, R.id.rv_transactions, "field 'rv_transactions'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PaidFragment target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe_refresh_layout = null;
    target.search_view = null;
    target.tv_search = null;
    target.tv_filter = null;
    target.tv_summary_amount = null;
    target.tv_summary_count = null;
    target.tv_no_transactions = null;
    target.rv_transactions = null;

    // Listeners are removed after the fields are nulled, which is why the views were kept
    // separately.
    searchView.setOnClickListener(null);
    searchView = null;
    filterView.setOnClickListener(null);
    filterView = null;
  }
}
