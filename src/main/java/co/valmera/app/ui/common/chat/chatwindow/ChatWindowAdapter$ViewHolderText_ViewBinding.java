/*
 * Wires a text chat row. The constructor finds each child view by id in the inflated row, casts it
 * and stores it in the ViewHolderText fields, including the link-preview card views for both
 * sides. Three views get handlers: the two message TextViews get long-click listeners, and the
 * right message container gets a click listener. Each listener is built from this binding and the
 * holder. unbind() nulls the holder's fields, then detaches those three listeners through the
 * views this binding kept, and it may run only once.
 */
package co.valmera.app.ui.common.chat.chatwindow;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import co.april2019.thc.R;

import app.chat.send.listener.LeftTextLongClickListener;
import app.chat.send.listener.RightMessageLongClickListener2;
import app.chat.send.listener.MessageClickListener;

public class ChatWindowAdapter$ViewHolderText_ViewBinding implements Unbinder {
  /**
   * The holder being filled. unbind() nulls it, so a second unbind throws.
   */
  public ChatWindowAdapter.ViewHolderText target;

  /**
   * These three fields keep the views that got listeners, because unbind() clears the holder's
   * fields before it removes the listeners.
   */
  public View leftMessageView;

  public View rightMessageView;

  public View rightContainerView;

  public ChatWindowAdapter$ViewHolderText_ViewBinding(final ChatWindowAdapter.ViewHolderText target, View source) {
    this.target = target;

    // Holds a view found without a type, so it can be cast for the holder and also kept and given
    // a listener.
    View view;
    // Each lookup fails with an exception naming the quoted field if the id is missing from source
    // or the view has a different type. The item layout must therefore contain both sides' views,
    // preview cards included.
    target.message_layout_left = Utils.findRequiredViewAsType(source, R.id.message_layout_left, "field 'message_layout_left'", RelativeLayout.class);
    target.sender_left = Utils.findRequiredViewAsType(source, R.id.sender_left, "field 'sender_left'", TextView.class);
    view = Utils.findRequiredView(source, R.id.message_left, "field 'message_left' and method 'onLeftMessageClicked'");
    target.message_left = Utils.castView(view, R.id.message_left, "field 'message_left'", TextView.class);
    leftMessageView = view;
    // Long-click only. This description names onLeftMessageClicked, and the listener class differs
    // from the right side's RightMessageLongClickListener2.
    view.setOnLongClickListener(new LeftTextLongClickListener(this, target));
    target.time_left = Utils.findRequiredViewAsType(source, R.id.time_left, "field 'time_left'", TextView.class);
    // Left preview card: its container, image, text column, and title, description and url lines.
    // The adapter's preview code later shows or hides them.
    target.rl_meta_layout_left = Utils.findRequiredViewAsType(source, R.id.rl_meta_layout_left, "field 'rl_meta_layout_left'", RelativeLayout.class);
    target.iv_meta_left = Utils.findRequiredViewAsType(source, R.id.iv_meta_left, "field 'iv_meta_left'", ImageView.class);
    target.ll_meta_text_left = Utils.findRequiredViewAsType(source, R.id.ll_meta_text_left, "field 'll_meta_text_left'", LinearLayout.class);
    target.tv_meta_title_left = Utils.findRequiredViewAsType(source, R.id.tv_meta_title_left, "field 'tv_meta_title_left'", TextView.class);
    target.tv_meta_description_left = Utils.findRequiredViewAsType(source, R.id.tv_meta_description_left, "field 'tv_meta_description_left'", TextView.class);
    target.tv_meta_url_left = Utils.findRequiredViewAsType(source, R.id.tv_meta_url_left, "field 'tv_meta_url_left'", TextView.class);
    target.message_layout_right = Utils.findRequiredViewAsType(source, R.id.message_layout_right, "field 'message_layout_right'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.message_right, "field 'message_right' and method 'onRightMessageClicked'");
    target.message_right = Utils.castView(view, R.id.message_right, "field 'message_right'", TextView.class);
    rightMessageView = view;
    view.setOnLongClickListener(new RightMessageLongClickListener2(this, target));
    target.time_right = Utils.findRequiredViewAsType(source, R.id.time_right, "field 'time_right'", TextView.class);
    target.imageSentStatus_right = Utils.findRequiredViewAsType(source, R.id.imageSentStatus_right, "field 'imageSentStatus_right'", ImageView.class);
    target.textViewTapToResend = Utils.findRequiredViewAsType(source, R.id.textViewTapToResend, "field 'textViewTapToResend'", TextView.class);
    // A tap on the whole right container, not on the message text, is the trigger whose
    // description names onMessageClicked.
    view = Utils.findRequiredView(source, R.id.message_container_right, "field 'message_container_right' and method 'onMessageClicked'");
    target.message_container_right = Utils.castView(view, R.id.message_container_right, "field 'message_container_right'", LinearLayout.class);
    rightContainerView = view;
    view.setOnClickListener(new MessageClickListener(this, target));
    // Right preview card, bound with the same six views as the left one.
    target.rl_meta_layout_right = Utils.findRequiredViewAsType(source, R.id.rl_meta_layout_right, "field 'rl_meta_layout_right'", RelativeLayout.class);
    target.iv_meta_right = Utils.findRequiredViewAsType(source, R.id.iv_meta_right, "field 'iv_meta_right'", ImageView.class);
    target.ll_meta_text_right = Utils.findRequiredViewAsType(source, R.id.ll_meta_text_right, "field 'll_meta_text_right'", LinearLayout.class);
    target.tv_meta_title_right = Utils.findRequiredViewAsType(source, R.id.tv_meta_title_right, "field 'tv_meta_title_right'", TextView.class);
    target.tv_meta_description_right = Utils.findRequiredViewAsType(source, R.id.tv_meta_description_right, "field 'tv_meta_description_right'", TextView.class);
    target.tv_meta_url_right = Utils.findRequiredViewAsType(source, R.id.tv_meta_url_right, "field 'tv_meta_url_right'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
  }

  @Override
  public void unbind() {
    // The local copy lets the fields be cleared after this.target has been reset.
    ChatWindowAdapter.ViewHolderText target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All 23 view fields set by the constructor are nulled here.
    target.message_layout_left = null;
    target.sender_left = null;
    target.message_left = null;
    target.time_left = null;
    target.rl_meta_layout_left = null;
    target.iv_meta_left = null;
    target.ll_meta_text_left = null;
    target.tv_meta_title_left = null;
    target.tv_meta_description_left = null;
    target.tv_meta_url_left = null;
    target.message_layout_right = null;
    target.message_right = null;
    target.time_right = null;
    target.imageSentStatus_right = null;
    target.textViewTapToResend = null;
    target.message_container_right = null;
    target.rl_meta_layout_right = null;
    target.iv_meta_right = null;
    target.ll_meta_text_right = null;
    target.tv_meta_title_right = null;
    target.tv_meta_description_right = null;
    target.tv_meta_url_right = null;
    target.date = null;

    // Each listener is removed with the same kind of setter used to attach it: long-click for the
    // two messages, click for the container.
    leftMessageView.setOnLongClickListener(null);
    leftMessageView = null;
    rightMessageView.setOnLongClickListener(null);
    rightMessageView = null;
    rightContainerView.setOnClickListener(null);
    rightContainerView = null;
  }
}
