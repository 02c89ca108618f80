/*
 * Connects a ResourcesFragment to its layout. The constructor stores ten views found by id in
 * source into the fragment's fields, among them the resources and folders lists, the empty-state
 * panel, the search widgets and the sort label. Only the add icon and the search icon get click
 * listeners, each a separate listener object given this binding and the fragment. unbind nulls
 * every field and removes both listeners; calling it a second time throws.
 */
package co.valmera.app.ui.tutor.batchdetails.resources;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.april2019.thc.R;

import resources.listeners.AddResourceClickListener;
import resources.listeners.SearchClickListener;

/**
 * Binds the resources tab; the add and search icons are its clicks.
 */
public class ResourcesFragment_ViewBinding implements Unbinder {
  public ResourcesFragment target;

  public View addView;
  /**
   * searchView is the search icon, not the fragment's SearchView widget, which is held in
   * target.search_view.
   */
  public View searchView;

  public ResourcesFragment_ViewBinding(ResourcesFragment target, View source) {
    this.target = target;

    target.rv_resources = Utils.findRequiredViewAsType(source, R.id.rv_resources, "field 'rv_resources'", RecyclerView.class);
    target.rv_folders = Utils.findRequiredViewAsType(source, R.id.rv_folders, "field 'rv_folders'", RecyclerView.class);
    target.ll_empty = Utils.findRequiredView(source, R.id.ll_empty, "field 'll_empty'");
    target.tv_empty_sub_msg = Utils.findRequiredViewAsType(source, R.id.tv_empty_sub_msg, "field 'tv_empty_sub_msg'", TextView.class);
    target.search_view = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'search_view'", SearchView.class);
    target.ll_search = Utils.findRequiredView(source, R.id.ll_search, "field 'll_search'");
    target.iv_close_search = Utils.findRequiredView(source, R.id.iv_close_search, "field 'iv_close_search'");
    target.iv_tag_filter = Utils.findRequiredView(source, R.id.iv_tag_filter, "field 'iv_tag_filter'");
    target.tv_sort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tv_sort'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.iv_add_resource, "field 'iv_add_resource' and method 'onAddResourceClicked'");
    target.iv_add_resource = view;
    addView = view;
    view.setOnClickListener(new AddResourceClickListener(this, target));
    // The search icon has no fragment field, so searchView is the only reference to it and is kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onSearchClicked'");
    searchView = view;
    view.setOnClickListener(new SearchClickListener(this, target));
  }

  @Override
  public void unbind() {
    ResourcesFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_resources = null;
    target.rv_folders = null;
    target.ll_empty = null;
    target.tv_empty_sub_msg = null;
    target.search_view = null;
    target.ll_search = null;
    target.iv_close_search = null;
    target.iv_tag_filter = null;
    target.tv_sort = null;
    target.iv_add_resource = null;

    // This runs after the fields are cleared, through the views kept in this binding.
    addView.setOnClickListener(null);
    addView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
