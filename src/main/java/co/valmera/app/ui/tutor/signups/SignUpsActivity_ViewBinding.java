/*
 * Fills the sign-ups activity's search view, list, empty-state text and search label from the
 * layout by id, and gives the search label a listener built from this binding and the activity.
 * Each lookup fails at once on a missing id or a wrong type. unbind nulls the four fields and
 * removes the listener, throwing if run twice.
 */
package co.valmera.app.ui.tutor.signups;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.april2019.thc.R;

import app.ui.signups.SearchViewClickListener;

/**
 * Binds the sign-ups screen's views and wires the search label's click.
 */
public class SignUpsActivity_ViewBinding implements Unbinder {
  public SignUpsActivity target;

  public View searchView;

  public SignUpsActivity_ViewBinding(final SignUpsActivity target, View source) {
    this.target = target;

    View view;
    target.search_view = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'search_view'", SearchView.class);
    target.rv_sign_ups = Utils.findRequiredViewAsType(source, R.id.rv_sign_ups, "field 'rv_sign_ups'", RecyclerView.class);
    target.tv_no_sign_ups = Utils.findRequiredViewAsType(source, R.id.tv_no_sign_ups, "field 'tv_no_sign_ups'", TextView.class);
    // The search label is found once and used both as the tv_search field, after a cast to
    // TextView, and as the click target.
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'tv_search' and method 'onSearchClicked'");
    target.tv_search = Utils.castView(view, R.id.tv_search, "field 'tv_search'", TextView.class);
    searchView = view;
    view.setOnClickListener(new SearchViewClickListener(this, target));
  }

  @Override
  public void unbind() {
    SignUpsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search_view = null;
    target.rv_sign_ups = null;
    target.tv_no_sign_ups = null;
    target.tv_search = null;

    // searchView here is the label, not the SearchView field search_view nulled above.
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
