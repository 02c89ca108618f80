/*
 * Connects a ChatWindowActivity to its layout. The constructor finds each required view by id
 * under the given root and stores it in the activity's fields. For the four clickable views it
 * also keeps its own reference and attaches a listener that holds both this binding and the
 * activity. unbind reverses all of this once: it clears the activity's fields, then detaches the
 * listeners through the kept references.
 */
package co.valmera.app.ui.common.chat.chatwindow;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import co.april2019.thc.R;

import app.chat.send.listener.AttachClickListener;
import app.chat.send.listener.ChatWindowBackClickListener;
import app.chat.send.listener.ChatWindowChatInfoClickListener;
import app.chat.send.listener.SendMessageClickListener;

/**
 * Binds the chat window's views by id and wires its back, info, attach and send clicks.
 */
public class ChatWindowActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It becomes null after unbind, which is how a second unbind is detected.
   */
  public ChatWindowActivity target;

  /**
   * The four clickable views are kept here as well as on the activity, so unbind can still detach
   * their listeners after it has nulled the activity's fields.
   */
  public View backView;
  public View infoView;
  public View attachView;
  public View sendView;

  public ChatWindowActivity_ViewBinding(ChatWindowActivity target) {
    // Uses the window's decor view as the root, so every id is searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  public ChatWindowActivity_ViewBinding(final ChatWindowActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing under the root. The quoted text names the
    // field, and the click method where there is one, in that error.
    target.tv_chat_name = Utils.findRequiredViewAsType(source, R.id.tv_chat_name, "field 'tv_chat_name'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onBackClicked'");
    target.iv_back = view;
    backView = view;
    // The listener gets both this binding and the target, so a click can reach the activity.
    view.setOnClickListener(new ChatWindowBackClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_chat_info, "field 'iv_chat_info' and method 'onChatInfoClicked'");
    target.iv_chat_info = view;
    infoView = view;
    view.setOnClickListener(new ChatWindowChatInfoClickListener(this, target));
    target.rv_messages = Utils.findRequiredViewAsType(source, R.id.rv_messages, "field 'rv_messages'", RecyclerView.class);
    target.et_message = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'et_message'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_attach, "field 'iv_attach' and method 'onAttachClicked'");
    target.iv_attach = view;
    attachView = view;
    view.setOnClickListener(new AttachClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_send, "field 'iv_send' and method 'onSendMessageClicked'");
    target.iv_send = view;
    sendView = view;
    view.setOnClickListener(new SendMessageClickListener(this, target));
    // Bound as a plain View, with no type cast.
    target.ll_send_layout = Utils.findRequiredView(source, R.id.ll_send_layout, "field 'll_send_layout'");
    target.tv_replies_off = Utils.findRequiredViewAsType(source, R.id.tv_replies_off, "field 'tv_replies_off'", TextView.class);
    target.tv_typing = Utils.findRequiredViewAsType(source, R.id.tv_typing, "field 'tv_typing'", TextView.class);
    target.textViewInternetBanner = Utils.findRequiredViewAsType(source, R.id.textViewInternetBanner, "field 'textViewInternetBanner'", TextView.class);
  }

  @Override
  public void unbind() {
    ChatWindowActivity target = this.target;
    // A second unbind throws instead of silently clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so the binding counts as released even if a
    // later step fails.
    this.target = null;

    target.tv_chat_name = null;
    target.iv_back = null;
    target.iv_chat_info = null;
    target.rv_messages = null;
    target.et_message = null;
    target.iv_attach = null;
    target.iv_send = null;
    target.ll_send_layout = null;
    target.tv_replies_off = null;
    target.tv_typing = null;
    target.textViewInternetBanner = null;

    // Clearing the listeners drops the views' hold on the listener objects, which reference this
    // binding and the activity.
    backView.setOnClickListener(null);
    backView = null;
    infoView.setOnClickListener(null);
    infoView = null;
    attachView.setOnClickListener(null);
    attachView = null;
    sendView.setOnClickListener(null);
    sendView = null;
  }
}
