/*
 * Binds a SelectContactsFragment's search view, list and empty-state text by id. It attaches click
 * listeners, built on this binding and the fragment, to the done text and the search icon. The
 * search icon is not stored on the fragment; only this binding keeps it, so that unbind can detach
 * its listener.
 */
package co.valmera.app.ui.common.selectcontacts;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.april2019.thc.R;

import app.contacts.SelectContactsDoneListener;
import app.contacts.SelectContactsSearchListener;

/**
 * Binds the contacts list, its search box and empty text, and wires done and search.
 */
public class SelectContactsFragment_ViewBinding implements Unbinder {
  public SelectContactsFragment target;

  public View doneView;
  public View searchView;

  public SelectContactsFragment_ViewBinding(final SelectContactsFragment target, View source) {
    this.target = target;

    target.sv_contacts = Utils.findRequiredViewAsType(source, R.id.sv_contacts, "field 'sv_contacts'", SearchView.class);
    target.rv_contacts = Utils.findRequiredViewAsType(source, R.id.rv_contacts, "field 'rv_contacts'", RecyclerView.class);
    target.tv_no_contacts = Utils.findRequiredViewAsType(source, R.id.tv_no_contacts, "field 'tv_no_contacts'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_done, "field 'tv_done' and method 'onDoneClicked'");
    // tv_done is assigned as a plain View, with no cast.
    target.tv_done = view;
    doneView = view;
    view.setOnClickListener(new SelectContactsDoneListener(this, target));
    // The description names only a method because this view is bound to no field.
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onSearchClicked'");
    searchView = view;
    view.setOnClickListener(new SelectContactsSearchListener(this, target));
  }

  @Override
  public void unbind() {
    SelectContactsFragment target = this.target;
    // Fails on a repeated call, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sv_contacts = null;
    target.rv_contacts = null;
    target.tv_no_contacts = null;
    target.tv_done = null;

    // The saved views are used here, because the fragment field for the search icon does not
    // exist.
    doneView.setOnClickListener(null);
    doneView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
