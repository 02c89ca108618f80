/*
 * Finds the tests tab's views in the layout and stores them on the fragment. The search label and
 * the two add-test views get click listeners built from this binding and the fragment. unbind()
 * nulls the eight fields, clears the three listeners and throws if called a second time.
 */
package co.valmera.app.ui.tutor.batchdetails.tests;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.april2019.thc.R;

import app.tutor.batchtests.AddTestButtonListener;
import app.tutor.batchtests.AddTestClickListener;
import app.tutor.batchtests.SearchButtonClickListener;

/**
 * Binds the tests tab: search label and box, the two lists, the empty state and the two add-test
 * views.
 */
public class BatchDetailsTestsFragment_ViewBinding implements Unbinder {
  public BatchDetailsTestsFragment target;

  public View searchView;
  public View addTestView;
  public View addTestButtonView;

  public BatchDetailsTestsFragment_ViewBinding(final BatchDetailsTestsFragment target, View source) {
    this.target = target;

    // tv_search is kept both as a field and as searchView, the handle used to remove its listener.
    View view = Utils.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'onSearchClicked'");
    target.tv_search = Utils.castView(view, R.id.tv_search, "field 'tv_search'", TextView.class);
    searchView = view;
    view.setOnClickListener(new SearchButtonClickListener(this, target));
    target.search_view = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'search_view'", SearchView.class);
    target.rv_ongoing_tests = Utils.findRequiredViewAsType(source, R.id.rv_ongoing_tests, "field 'rv_ongoing_tests'", RecyclerView.class);
    target.rv_past_tests = Utils.findRequiredViewAsType(source, R.id.rv_past_tests, "field 'rv_past_tests'", RecyclerView.class);
    target.tv_ongoing = Utils.findRequiredViewAsType(source, R.id.tv_ongoing, "field 'tv_ongoing'", TextView.class);
    target.tv_past = Utils.findRequiredViewAsType(source, R.id.tv_past, "field 'tv_past'", TextView.class);
    target.ll_no_tests = Utils.findRequiredView(source, R.id.ll_no_tests, "field 'll_no_tests'");
    view = Utils.findRequiredView(source, R.id.tv_add_test, "field 'tv_add_test' and method 'onAddTestClicked'");
    target.tv_add_test = Utils.castView(view, R.id.tv_add_test, "field 'tv_add_test'", TextView.class);
    addTestView = view;
    view.setOnClickListener(new AddTestClickListener(this, target));
    // b_add_test gets its listener here but no field, so the fragment finds it by id to show or
    // hide it; the description names onAddTestClicked for both add views.
    view = Utils.findRequiredView(source, R.id.b_add_test, "method 'onAddTestClicked'");
    addTestButtonView = view;
    view.setOnClickListener(new AddTestButtonListener(this, target));
  }

  @Override
  public void unbind() {
    BatchDetailsTestsFragment target = this.target;
    // target is cleared first, which is what makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_search = null;
    target.search_view = null;
    target.rv_ongoing_tests = null;
    target.rv_past_tests = null;
    target.tv_ongoing = null;
    target.tv_past = null;
    target.ll_no_tests = null;
    target.tv_add_test = null;

    // Removing the listeners keeps the views from holding this binding and the fragment after
    // unbind.
    searchView.setOnClickListener(null);
    searchView = null;
    addTestView.setOnClickListener(null);
    addTestView = null;
    addTestButtonView.setOnClickListener(null);
    addTestButtonView = null;
  }
}
