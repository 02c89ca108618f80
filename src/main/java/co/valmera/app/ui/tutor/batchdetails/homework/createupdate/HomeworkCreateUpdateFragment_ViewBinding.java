/*
 * Finds the form's views in the inflated layout, assigns them to the fragment's public fields and
 * puts click listeners on five views. Each clickable view is kept so unbind can detach its
 * listener. Both the date text and the date icon get listeners named for onSelectDateTimeClicked.
 * unbind clears the fragment's view fields and those listeners, and throws if called a second
 * time.
 */
package co.valmera.app.ui.tutor.batchdetails.homework.createupdate;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.april2019.thc.R;

import app.homework.createupdate.inject.AddRecipientsClickListener;
import app.homework.createupdate.inject.AttachClickListener;
import app.homework.createupdate.inject.DoneClickListener;
import app.homework.createupdate.inject.SelectDateTimeClickListener;
import app.homework.createupdate.inject.SelectDateTimeSecondaryClickListener;

/**
 * Binds the homework form's fields and its buttons; unbind() undoes both once.
 */
public class HomeworkCreateUpdateFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind, and that null is how a second unbind is detected.
   */
  public HomeworkCreateUpdateFragment target;

  public View recipientsView;
  public View attachView;
  public View dateView;
  public View dateIconView;
  public View doneView;

  /**
   * findRequiredView throws with the given description when an id is absent from the layout, so a
   * layout missing any of these views fails as soon as the view is created.
   */
  public HomeworkCreateUpdateFragment_ViewBinding(HomeworkCreateUpdateFragment target, View source) {
    this.target = target;

    target.et_title = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'et_title'", EditText.class);
    target.et_description = Utils.findRequiredViewAsType(source, R.id.et_description, "field 'et_description'", EditText.class);
    target.tv_recipients = Utils.findRequiredViewAsType(source, R.id.tv_recipients, "field 'tv_recipients'", TextView.class);
    target.tv_attachments = Utils.findRequiredViewAsType(source, R.id.tv_attachments, "field 'tv_attachments'", TextView.class);
    target.cb_send_sms = Utils.findRequiredViewAsType(source, R.id.cb_send_sms, "field 'cb_send_sms'", CheckBox.class);
    // The date text is both a bound field and a click target, so it is cast for the field and also
    // kept in dateView.
    View view = Utils.findRequiredView(source, R.id.tv_select_date, "field 'tv_select_date' and method 'onSelectDateTimeClicked'");
    target.tv_select_date = (TextView) view;
    dateView = view;
    view.setOnClickListener(new SelectDateTimeClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_select_date, "method 'onSelectDateTimeClicked'");
    dateIconView = view;
    view.setOnClickListener(new SelectDateTimeSecondaryClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_add_recipients, "method 'onAddRecipientsClicked'");
    recipientsView = view;
    view.setOnClickListener(new AddRecipientsClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_attach, "method 'onAttachClicked'");
    attachView = view;
    view.setOnClickListener(new AttachClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_done, "method 'onDoneClicked'");
    doneView = view;
    view.setOnClickListener(new DoneClickListener(this, target));
  }

  @Override
  public void unbind() {
    HomeworkCreateUpdateFragment target = this.target;
    // A repeated call fails loudly instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_title = null;
    target.et_description = null;
    target.tv_recipients = null;
    target.tv_attachments = null;
    target.cb_send_sms = null;
    target.tv_select_date = null;

    // Each stored clickable view drops its listener, but the views themselves stay referenced by
    // this binding.
    for (View view : new View[] {dateView, dateIconView, recipientsView, attachView, doneView}) {
      view.setOnClickListener(null);
    }
  }
}
