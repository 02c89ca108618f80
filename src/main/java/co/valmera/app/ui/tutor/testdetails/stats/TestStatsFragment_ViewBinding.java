/*
 * Wires the stats fragment: the list and two sort headers, each header stored in the fragment as a
 * TextView and given a click listener. unbind may run only once; it nulls the fields, detaches
 * both listeners and throws if called again.
 */
package co.valmera.app.ui.tutor.testdetails.stats;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.april2019.thc.R;

import app.tutor.testdetails.stats.MarksSortClickListener;
import app.tutor.testdetails.stats.NamesSortClickListener;

/** Binds the stats list and its two sort headers. */
public class TestStatsFragment_ViewBinding implements Unbinder {
  public TestStatsFragment target;

  public View namesView;
  public View marksView;

  public TestStatsFragment_ViewBinding(final TestStatsFragment target, View source) {
    this.target = target;

    target.rv_stats = Utils.findRequiredViewAsType(source, R.id.rv_stats, "field 'rv_stats'", RecyclerView.class);
    // One lookup serves both field and click: the view is cast to TextView for the fragment and
    // kept untyped in namesView for unbind.
    View view = Utils.findRequiredView(source, R.id.tv_sort_names, "field 'tv_sort_names' and method 'onNamesSortClicked'");
    target.tv_sort_names = Utils.castView(view, R.id.tv_sort_names, "field 'tv_sort_names'", TextView.class);
    namesView = view;
    view.setOnClickListener(new NamesSortClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_sort_marks, "field 'tv_sort_marks' and method 'onMarksSortClicked'");
    target.tv_sort_marks = Utils.castView(view, R.id.tv_sort_marks, "field 'tv_sort_marks'", TextView.class);
    marksView = view;
    view.setOnClickListener(new MarksSortClickListener(this, target));
  }

  @Override
  public void unbind() {
    TestStatsFragment target = this.target;
    // A second unbind throws instead of touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_stats = null;
    target.tv_sort_names = null;
    target.tv_sort_marks = null;

    // Detaching the listeners keeps taps after unbind from reaching the fragment.
    namesView.setOnClickListener(null);
    namesView = null;
    marksView.setOnClickListener(null);
    marksView = null;
  }
}
