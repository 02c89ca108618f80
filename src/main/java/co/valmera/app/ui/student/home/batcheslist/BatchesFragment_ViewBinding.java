package co.valmera.app.ui.student.home.batcheslist;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.april2019.thc.R;

import app.student.home.batches.FreeStudyClickListener;
import app.student.home.batches.SortBatchClickListener;

/**
 * Binds the student's batches tab and wires the sort row and the free study material link.
 */
public class BatchesFragment_ViewBinding implements Unbinder {
  public BatchesFragment target;

  public View sortTypeView;
  public View freeStudyView;

  public BatchesFragment_ViewBinding(final BatchesFragment target, View source) {
    this.target = target;

    View view;
    target.rv_batches = Utils.findRequiredViewAsType(source, R.id.rv_batches, "field 'rv_batches'", RecyclerView.class);
    target.rv_online_batches = Utils.findRequiredViewAsType(source, R.id.rv_online_batches, "field 'rv_online_batches'", RecyclerView.class);
    target.swipe_refresh_layout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipe_refresh_layout'", SwipeRefreshLayout.class);
    // Bound as a plain View, with no type check.
    target.ll_no_batches = Utils.findRequiredView(source, R.id.ll_no_batches, "field 'll_no_batches'");
    target.tv_sort_type = Utils.findRequiredViewAsType(source, R.id.tv_sort_type, "field 'tv_sort_type'", TextView.class);
    // The untyped view is kept for the click listener; castView throws if it is not a
    // LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_sort_type, "field 'll_sort_type' and method 'onSortBatchListClicked'");
    target.ll_sort_type = Utils.castView(view, R.id.ll_sort_type, "field 'll_sort_type'", LinearLayout.class);
    // These views are kept apart from the fragment's fields so unbind can clear their listeners
    // after the fields are nulled.
    sortTypeView = view;
    view.setOnClickListener(new SortBatchClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_free_study_material, "field 'tv_free_study_material' and method 'openFreeStudyMaterial'");
    target.tv_free_study_material = Utils.castView(view, R.id.tv_free_study_material, "field 'tv_free_study_material'", TextView.class);
    freeStudyView = view;
    view.setOnClickListener(new FreeStudyClickListener(this, target));
  }

  @Override
  public void unbind() {
    BatchesFragment target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_batches = null;
    target.rv_online_batches = null;
    target.swipe_refresh_layout = null;
    target.ll_no_batches = null;
    target.tv_sort_type = null;
    target.ll_sort_type = null;
    target.tv_free_study_material = null;

    // Removing the listeners drops their references to this binding and the fragment.
    sortTypeView.setOnClickListener(null);
    sortTypeView = null;
    freeStudyView.setOnClickListener(null);
    freeStudyView = null;
  }
}
