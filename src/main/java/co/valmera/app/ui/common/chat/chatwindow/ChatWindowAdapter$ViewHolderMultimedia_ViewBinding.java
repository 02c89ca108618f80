/*
 * Wires a multimedia chat row. The constructor looks up each child view of the inflated row by id,
 * casts it to the type of the holder's field and stores it in the holder. Nine of those views also
 * get a click or long-click listener object built from this binding and the holder. Those nine
 * views are kept in this binding's own fields as well, so unbind() can detach the listeners after
 * it has nulled the holder's fields. The constructor runs once per holder; unbind() may run only
 * once.
 */
package co.valmera.app.ui.common.chat.chatwindow;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import co.april2019.thc.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.chat.send.listener.LeftImageDownloadClickListener;
import app.chat.send.listener.LeftImageDownloadButtonListener;
import app.chat.send.listener.LeftMessageLongClickListener;
import app.chat.send.listener.DoodleOptionClickListener;
import app.chat.send.listener.RightImageDownloadClickListener;
import app.chat.send.listener.RightImageDownloadButtonListener;
import app.chat.send.listener.RightMessageLongClickListener;
import app.chat.send.listener.ResendClickListener;
import app.chat.send.listener.DoodleOptionButtonListener;

public class ChatWindowAdapter$ViewHolderMultimedia_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind() sets this to null, and that null is how a repeated unbind is
   * detected.
   */
  public ChatWindowAdapter.ViewHolderMultimedia target;

  /**
   * This field and the eight below keep each view that received a listener. unbind() nulls the
   * holder's own fields first, and after that those fields no longer reach these views.
   */
  public View leftBubbleView;

  public View leftDownloadView;

  public View leftMessageView;

  public View leftDoodleView;

  public View rightBubbleView;

  public View rightDownloadView;

  public View rightMessageView;

  public View resendView;

  public View rightDoodleView;

  public ChatWindowAdapter$ViewHolderMultimedia_ViewBinding(final ChatWindowAdapter.ViewHolderMultimedia target,
      View source) {
    this.target = target;

    // Reused for every view that needs both a typed holder field and a listener: it is found as a
    // plain View, cast for the holder, kept in a binding field and then given its listener.
    View view;
    // Each lookup fails with an exception whose message uses the quoted description when the id is
    // absent from source or the view has another type. A layout lacking any of these ids therefore
    // fails when the holder is created.
    target.message_layout_left = Utils.findRequiredViewAsType(source, R.id.message_layout_left, "field 'message_layout_left'", RelativeLayout.class);
    target.message_width_change_layout_left_outer = Utils.findRequiredViewAsType(source, R.id.message_width_change_layout_left_outer, "field 'message_width_change_layout_left_outer'", LinearLayout.class);
    // Both this inner bubble layout and the download icon below carry descriptions naming
    // onImageDownloadLeftClicked. Each gets its own listener object, and the two objects are of
    // different classes.
    view = Utils.findRequiredView(source, R.id.message_width_change_layout_left_inner, "field 'message_width_change_layout_left_inner' and method 'onImageDownloadLeftClicked'");
    target.message_width_change_layout_left_inner = Utils.castView(view, R.id.message_width_change_layout_left_inner, "field 'message_width_change_layout_left_inner'", RelativeLayout.class);
    leftBubbleView = view;
    view.setOnClickListener(new LeftImageDownloadClickListener(this, target));
    target.imageView_message_left = Utils.findRequiredViewAsType(source, R.id.imageView_message_left, "field 'imageView_message_left'", ImageView.class);
    target.progress_bar_left = Utils.findRequiredViewAsType(source, R.id.progress_bar_left, "field 'progress_bar_left'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.imageView_download_left, "field 'imageView_download_left' and method 'onImageDownloadLeftClicked'");
    target.imageView_download_left = Utils.castView(view, R.id.imageView_download_left, "field 'imageView_download_left'", ImageView.class);
    leftDownloadView = view;
    view.setOnClickListener(new LeftImageDownloadButtonListener(this, target));
    target.sender_left = Utils.findRequiredViewAsType(source, R.id.sender_left, "field 'sender_left'", TextView.class);
    view = Utils.findRequiredView(source, R.id.message_left, "field 'message_left' and method 'onLeftMessageClicked'");
    target.message_left = Utils.castView(view, R.id.message_left, "field 'message_left'", TextView.class);
    leftMessageView = view;
    // Only a long-click listener is attached to the message text, so a plain tap on it has no
    // handler from this binding.
    view.setOnLongClickListener(new LeftMessageLongClickListener(this, target));
    target.time_left = Utils.findRequiredViewAsType(source, R.id.time_left, "field 'time_left'", TextView.class);
    // The resource id is fabDoodleLeft while the field is fab_doodle_left; the quoted string only
    // labels the field for the lookup's error message.
    view = Utils.findRequiredView(source, R.id.fabDoodleLeft, "field 'fab_doodle_left' and method 'onDoodleOptionClicked'");
    target.fab_doodle_left = Utils.castView(view, R.id.fabDoodleLeft, "field 'fab_doodle_left'", FloatingActionButton.class);
    leftDoodleView = view;
    // The left and right doodle buttons get listeners of two different classes, although both
    // descriptions name onDoodleOptionClicked.
    view.setOnClickListener(new DoodleOptionClickListener(this, target));
    target.message_layout_right = Utils.findRequiredViewAsType(source, R.id.message_layout_right, "field 'message_layout_right'", RelativeLayout.class);
    target.message_width_change_layout_right_outer = Utils.findRequiredViewAsType(source, R.id.message_width_change_layout_right_outer, "field 'message_width_change_layout_right_outer'", LinearLayout.class);
    // The right side repeats the left pattern: the inner bubble and the download icon get click
    // listeners, and the message text gets a long-click listener.
    view = Utils.findRequiredView(source, R.id.message_width_change_layout_right_inner, "field 'message_width_change_layout_right_inner' and method 'onImageDownloadRightClicked'");
    target.message_width_change_layout_right_inner = Utils.castView(view, R.id.message_width_change_layout_right_inner, "field 'message_width_change_layout_right_inner'", RelativeLayout.class);
    rightBubbleView = view;
    view.setOnClickListener(new RightImageDownloadClickListener(this, target));
    target.imageView_message_right = Utils.findRequiredViewAsType(source, R.id.imageView_message_right, "field 'imageView_message_right'", ImageView.class);
    target.progress_bar_right = Utils.findRequiredViewAsType(source, R.id.progress_bar_right, "field 'progress_bar_right'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.imageView_download_right, "field 'imageView_download_right' and method 'onImageDownloadRightClicked'");
    target.imageView_download_right = Utils.castView(view, R.id.imageView_download_right, "field 'imageView_download_right'", ImageView.class);
    rightDownloadView = view;
    view.setOnClickListener(new RightImageDownloadButtonListener(this, target));
    view = Utils.findRequiredView(source, R.id.message_right, "field 'message_right' and method 'onRightMessageClicked'");
    target.message_right = Utils.castView(view, R.id.message_right, "field 'message_right'", TextView.class);
    rightMessageView = view;
    view.setOnLongClickListener(new RightMessageLongClickListener(this, target));
    target.time_right = Utils.findRequiredViewAsType(source, R.id.time_right, "field 'time_right'", TextView.class);
    target.imageSentStatus_right = Utils.findRequiredViewAsType(source, R.id.imageSentStatus_right, "field 'imageSentStatus_right'", ImageView.class);
    // textViewTapToResend is bound without a listener. The tap target for resending is the
    // enclosing message_layout_resend_click_right layout bound just below.
    target.textViewTapToResend = Utils.findRequiredViewAsType(source, R.id.textViewTapToResend, "field 'textViewTapToResend'", TextView.class);
    view = Utils.findRequiredView(source, R.id.message_layout_resend_click_right, "field 'message_layout_resend_click_right' and method 'onResendClicked'");
    target.message_layout_resend_click_right = Utils.castView(view, R.id.message_layout_resend_click_right, "field 'message_layout_resend_click_right'", LinearLayout.class);
    resendView = view;
    view.setOnClickListener(new ResendClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.fabDoodleRight, "field 'fab_doodle_right' and method 'onDoodleOptionClicked'");
    target.fab_doodle_right = Utils.castView(view, R.id.fabDoodleRight, "field 'fab_doodle_right'", FloatingActionButton.class);
    rightDoodleView = view;
    view.setOnClickListener(new DoodleOptionButtonListener(this, target));
    // date belongs to the row as a whole rather than to one side, so it is bound once at the end.
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local before this.target is cleared, so the holder's fields can still be nulled
    // below.
    ChatWindowAdapter.ViewHolderMultimedia target = this.target;
    // Guard against a second call: after the first unbind target is null, so a repeat throws
    // instead of touching views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field the constructor set, 23 in all, so the holder keeps no view
    // references after unbinding.
    target.message_layout_left = null;
    target.message_width_change_layout_left_outer = null;
    target.message_width_change_layout_left_inner = null;
    target.imageView_message_left = null;
    target.progress_bar_left = null;
    target.imageView_download_left = null;
    target.sender_left = null;
    target.message_left = null;
    target.time_left = null;
    target.fab_doodle_left = null;
    target.message_layout_right = null;
    target.message_width_change_layout_right_outer = null;
    target.message_width_change_layout_right_inner = null;
    target.imageView_message_right = null;
    target.progress_bar_right = null;
    target.imageView_download_right = null;
    target.message_right = null;
    target.time_right = null;
    target.imageSentStatus_right = null;
    target.textViewTapToResend = null;
    target.message_layout_resend_click_right = null;
    target.fab_doodle_right = null;
    target.date = null;

    // Each listener is detached through the view kept in this binding before that reference is
    // dropped. Nulling the holder fields above did not remove listeners that were built with this
    // binding and the holder.
    leftBubbleView.setOnClickListener(null);
    leftBubbleView = null;
    leftDownloadView.setOnClickListener(null);
    leftDownloadView = null;
    // Long-click views are cleared with setOnLongClickListener(null), matching how they were
    // attached. Clearing the click listener instead would leave the long-click one in place.
    leftMessageView.setOnLongClickListener(null);
    leftMessageView = null;
    leftDoodleView.setOnClickListener(null);
    leftDoodleView = null;
    rightBubbleView.setOnClickListener(null);
    rightBubbleView = null;
    rightDownloadView.setOnClickListener(null);
    rightDownloadView = null;
    rightMessageView.setOnLongClickListener(null);
    rightMessageView = null;
    resendView.setOnClickListener(null);
    resendView = null;
    rightDoodleView.setOnClickListener(null);
    rightDoodleView = null;
  }
}
