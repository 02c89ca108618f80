/*
 * Looks up a batch row's card and four texts in the row view, stores them on the holder, and gives
 * the card a BatchItemClickListener built from this binding and the holder. The card is also kept
 * here, so unbind can remove that click listener after clearing the holder's fields. unbind works
 * once and then throws.
 */
package co.valmera.app.ui.student.home.batcheslist;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.april2019.thc.R;

import app.student.home.batches.BatchItemClickListener;

/**
 * Binds a student batch row and makes its card open the batch.
 */
public class BatchListAdapter$BatchItemViewHolder_ViewBinding implements Unbinder {
  public BatchListAdapter.BatchItemViewHolder target;

  public View cardView;

  public BatchListAdapter$BatchItemViewHolder_ViewBinding(BatchListAdapter.BatchItemViewHolder target, View source) {
    this.target = target;

    // The error text names onMainClicked, the holder method that hands the tapped batch to the
    // adapter's listener.
    View view = Utils.findRequiredView(source, R.id.card_view, "field 'card_view' and method 'onMainClicked'");
    target.card_view = view;
    cardView = view;
    view.setOnClickListener(new BatchItemClickListener(this, target));
    target.tv_batch_name = Utils.findRequiredViewAsType(source, R.id.tv_batch_name, "field 'tv_batch_name'", TextView.class);
    target.tv_course_name = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tv_course_name'", TextView.class);
    target.tv_subject_name = Utils.findRequiredViewAsType(source, R.id.tv_subject_name, "field 'tv_subject_name'", TextView.class);
    target.tv_timings = Utils.findRequiredViewAsType(source, R.id.tv_timings, "field 'tv_timings'", TextView.class);
  }

  @Override
  public void unbind() {
    BatchListAdapter.BatchItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.card_view = null;
    target.tv_batch_name = null;
    target.tv_course_name = null;
    target.tv_subject_name = null;
    target.tv_timings = null;

    // Uses this binding's own reference, since target.card_view was nulled just above.
    cardView.setOnClickListener(null);
    cardView = null;
  }
}
