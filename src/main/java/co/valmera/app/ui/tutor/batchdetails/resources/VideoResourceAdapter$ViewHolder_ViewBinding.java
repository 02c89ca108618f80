/*
 * Attaches a VideoResourceAdapter row holder to its video row. The title, created and status texts
 * plus the play and options icons go into the holder. The whole row, the play icon and the options
 * icon each get a listener object built with this binding and the holder. unbind nulls the five
 * holder fields, then removes the three listeners through the views kept here; a second call
 * throws.
 */
package co.valmera.app.ui.tutor.batchdetails.resources;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.april2019.thc.R;

import resources.listeners.PlayVideoClickListener;
import resources.listeners.ResourceOptionsClickListener;
import resources.listeners.ResourceVideoPlayListener;

/**
 * Binds a video row: the row and its play button play the video, the options icon opens the menu.
 */
public class VideoResourceAdapter$ViewHolder_ViewBinding implements Unbinder {
  public VideoResourceAdapter.ViewHolder target;

  public View rowView;
  public View playView;
  public View optionsView;

  public VideoResourceAdapter$ViewHolder_ViewBinding(VideoResourceAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_created = Utils.findRequiredViewAsType(source, R.id.tv_created, "field 'tv_created'", TextView.class);
    target.tv_status = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tv_status'", TextView.class);
    // The row container is held only in rowView, since the holder has no field for it.
    View view = Utils.findRequiredView(source, R.id.ll_video, "method 'onPlayResourceVideoClicked'");
    rowView = view;
    view.setOnClickListener(new PlayVideoClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_play, "field 'iv_play' and method 'onPlayResourceVideoClicked'");
    target.iv_play = view;
    playView = view;
    view.setOnClickListener(new ResourceVideoPlayListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_options, "field 'iv_options' and method 'onResourceOptionsClicked'");
    target.iv_options = view;
    optionsView = view;
    view.setOnClickListener(new ResourceOptionsClickListener(this, target));
  }

  @Override
  public void unbind() {
    VideoResourceAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes the check above reject any later call.
    this.target = null;

    target.tv_title = null;
    target.tv_created = null;
    target.tv_status = null;
    target.iv_play = null;
    target.iv_options = null;

    // Listener removal must go through rowView, playView and optionsView, because the holder's
    // references are already gone.
    rowView.setOnClickListener(null);
    rowView = null;
    playView.setOnClickListener(null);
    playView = null;
    optionsView.setOnClickListener(null);
    optionsView = null;
  }
}
