/*
 * Looks up the fragment's views in the inflated layout by resource id and stores each one in a
 * fragment field. It also routes clicks on the sort row to a BatchesSortClickListener that holds
 * this binding and the fragment. The constructor must run before the fragment reads those fields.
 * unbind reverses the work: it nulls every bound field and removes the click listener, and it may
 * run only once.
 */
package co.valmera.app.ui.tutor.home.batcheslist;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import co.april2019.thc.R;

import app.tutor.batches.BatchesSortClickListener;

public class BatchesFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; null afterwards marks the binding as cleared.
   */
  public BatchesFragment target;

  /**
   * Kept so unbind can detach the listener from the same view it was attached to.
   */
  public View sortTypeView;

  public BatchesFragment_ViewBinding(final BatchesFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the quoted field if the id is missing
    // from source.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_batches, "field 'recyclerView'", RecyclerView.class);
    target.tv_batch_count = Utils.findRequiredViewAsType(source, R.id.tv_batch_count, "field 'tv_batch_count'", TextView.class);
    target.tv_sort_type = Utils.findRequiredViewAsType(source, R.id.tv_sort_type, "field 'tv_sort_type'", TextView.class);
    // One view backs both the ll_sort_type field and the click method, so it is looked up once and
    // then cast.
    view = Utils.findRequiredView(source, R.id.ll_sort_type, "field 'll_sort_type' and method 'onSortBatchListClicked'");
    target.ll_sort_type = Utils.castView(view, R.id.ll_sort_type, "field 'll_sort_type'", LinearLayout.class);
    sortTypeView = view;
    view.setOnClickListener(new BatchesSortClickListener(this, target));
    target.ll_no_batches = Utils.findRequiredView(source, R.id.ll_no_batches, "field 'll_no_batches'");
    target.swipe_refresh_layout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipe_refresh_layout'", SwipeRefreshLayout.class);
    target.tv_no_batch_text = Utils.findRequiredViewAsType(source, R.id.tv_no_batch_text, "field 'tv_no_batch_text'", TextView.class);
    target.banner_offline = Utils.findRequiredView(source, R.id.banner, "field 'banner_offline'");
  }

  @Override
  public void unbind() {
    BatchesFragment target = this.target;
    // A second call throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tv_batch_count = null;
    target.tv_sort_type = null;
    target.ll_sort_type = null;
    target.ll_no_batches = null;
    target.swipe_refresh_layout = null;
    target.tv_no_batch_text = null;
    target.banner_offline = null;

    // Removing the listener drops the view's reference to a listener that holds this binding and
    // the fragment.
    sortTypeView.setOnClickListener(null);
    sortTypeView = null;
  }
}
