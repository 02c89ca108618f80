/*
 * Finds the compose screen's views under the given root and assigns them to the activity's fields.
 * It hooks listeners on four of them: clicks on the add-recipients text, the attach icon and the
 * empty-space view, and touches on the message box. Each listener is handed this binding and the
 * activity. unbind() must follow the constructor exactly once: it nulls the activity's view
 * fields, removes the four listeners, and throws IllegalStateException if called again.
 */
package co.valmera.app.ui.tutor.composemessage;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.april2019.thc.R;

import app.composemessage.AddRecipientsClickListener;
import app.composemessage.AttachClickListener;
import app.composemessage.EditMessageTouchListener;
import app.composemessage.EmptySpaceClickListener;

import com.github.lzyzsd.circleprogress.DonutProgress;

/**
 * Binds the compose screen's views and wires its add-recipients, attach, message-touch and
 * empty-space listeners.
 */
public class CreateMessageActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind(); the null check there relies on it.
   */
  public CreateMessageActivity target;

  public View addRecipientsView;
  public View attachView;
  public View messageView;
  public View emptySpaceView;

  public CreateMessageActivity_ViewBinding(final CreateMessageActivity target, View source) {
    this.target = target;

    View view;
    // ll_recipients, tv_send, ll_sending and progress_loading are stored as plain View, so no type
    // is checked for them.
    target.ll_recipients = Utils.findRequiredView(source, R.id.ll_recipients, "field 'll_recipients'");
    target.rv_recipients = Utils.findRequiredViewAsType(source, R.id.rv_recipients, "field 'rv_recipients'", RecyclerView.class);
    target.donut_progress = Utils.findRequiredViewAsType(source, R.id.donut_progress, "field 'donut_progress'", DonutProgress.class);
    target.rv_attachments = Utils.findRequiredViewAsType(source, R.id.rv_attachments, "field 'rv_attachments'", RecyclerView.class);
    target.tv_send = Utils.findRequiredView(source, R.id.tv_send, "field 'tv_send'");
    target.ll_sending = Utils.findRequiredView(source, R.id.ll_sending, "field 'll_sending'");
    target.tv_sending_step = Utils.findRequiredViewAsType(source, R.id.tv_sending_step, "field 'tv_sending_step'", TextView.class);
    target.tv_sending_text = Utils.findRequiredViewAsType(source, R.id.tv_sending_text, "field 'tv_sending_text'", TextView.class);
    target.progress_loading = Utils.findRequiredView(source, R.id.progress_loading, "field 'progress_loading'");
    view = Utils.findRequiredView(source, R.id.tv_add_recipients, "field 'tv_add_recipients' and method 'onAddRecipientsClicked'");
    target.tv_add_recipients = Utils.castView(view, R.id.tv_add_recipients, "field 'tv_add_recipients'", TextView.class);
    addRecipientsView = view;
    view.setOnClickListener(new AddRecipientsClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_attach, "field 'iv_attach' and method 'onAttachClicked'");
    // iv_attach is kept as a plain View, while the other clickable views are cast with
    // Utils.castView.
    target.iv_attach = view;
    attachView = view;
    view.setOnClickListener(new AttachClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.et_message, "field 'et_message' and method 'onEditMessageTouched'");
    target.et_message = Utils.castView(view, R.id.et_message, "field 'et_message'", EditText.class);
    messageView = view;
    // The message box takes a touch listener rather than a click listener, so unbind() has to
    // clear it with setOnTouchListener(null).
    view.setOnTouchListener(new EditMessageTouchListener(this, target));
    // The empty-space view has no activity field, so emptySpaceView is its only reference here.
    view = Utils.findRequiredView(source, R.id.view_empty_space, "method 'onEmptySpaceClicked'");
    emptySpaceView = view;
    view.setOnClickListener(new EmptySpaceClickListener(this, target));
  }

  @Override
  public void unbind() {
    CreateMessageActivity target = this.target;
    // A second unbind() throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_recipients = null;
    target.rv_recipients = null;
    target.tv_add_recipients = null;
    target.et_message = null;
    target.donut_progress = null;
    target.rv_attachments = null;
    target.iv_attach = null;
    target.tv_send = null;
    target.ll_sending = null;
    target.tv_sending_step = null;
    target.tv_sending_text = null;
    target.progress_loading = null;

    // The four listeners were given this binding and the activity, so each one is removed before
    // its view reference is dropped.
    addRecipientsView.setOnClickListener(null);
    addRecipientsView = null;
    attachView.setOnClickListener(null);
    attachView = null;
    messageView.setOnTouchListener(null);
    messageView = null;
    emptySpaceView.setOnClickListener(null);
    emptySpaceView = null;
  }
}
