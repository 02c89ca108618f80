/*
 * Attaches a ResourcesAdapter row holder to its item view. The name text, play icon and options
 * icon go into the holder's fields. Three clickable views (the whole row, the play icon and the
 * options icon) each get their own listener object, built with this binding and the holder. unbind
 * clears the fields, removes all three listeners, and throws if called twice.
 */
package co.valmera.app.ui.tutor.batchdetails.resources;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.april2019.thc.R;

import resources.listeners.ResourceItemPlayButtonListener;
import resources.listeners.ResourceItemPlayClickListener;
import resources.listeners.ResourceOptionsClickListener;

/**
 * Binds a folder-level row: the row and its play button open it, the options icon its menu.
 */
public class ResourcesAdapter$ResourceItemViewHolder_ViewBinding implements Unbinder {
  public ResourcesAdapter.ResourceItemViewHolder target;

  public View rowView;
  public View playView;
  public View optionsView;

  public ResourcesAdapter$ResourceItemViewHolder_ViewBinding(ResourcesAdapter.ResourceItemViewHolder target, View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    // The row container has no holder field; only rowView keeps it, so that unbind can reach it.
    View view = Utils.findRequiredView(source, R.id.ll_resource, "method 'onPlayResourceVideoClicked'");
    rowView = view;
    view.setOnClickListener(new ResourceItemPlayClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'iv_play' and method 'onPlayResourceVideoClicked'");
    target.iv_play = view;
    playView = view;
    view.setOnClickListener(new ResourceItemPlayButtonListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_options, "field 'iv_options' and method 'onResourceOptionsClicked'");
    target.iv_options = view;
    optionsView = view;
    view.setOnClickListener(new ResourceOptionsClickListener(this, target));
  }

  @Override
  public void unbind() {
    ResourcesAdapter.ResourceItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_name = null;
    target.iv_play = null;
    target.iv_options = null;

    // Listeners are removed through the views kept in this binding, because the holder's fields
    // were nulled just above.
    rowView.setOnClickListener(null);
    rowView = null;
    playView.setOnClickListener(null);
    playView = null;
    optionsView.setOnClickListener(null);
    optionsView = null;
  }
}
