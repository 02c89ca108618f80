/*
 * Fills the enquiry list activity's search box, list, tabs, select-all box, empty label and add
 * button from the given root view. It attaches a click listener object to the caretaker card,
 * sort, filter, select-all row and send-SMS views, each given this binding and the activity. Each
 * description string names the activity's field or method and appears in the error raised when an
 * id is missing. unbind nulls the activity's fields and detaches those listeners.
 */
package co.valmera.app.ui.tutor.enquiry.list;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.april2019.thc.R;

import app.tutor.enquiry.listeners.CaretakerCardClickListener;
import app.tutor.enquiry.listeners.FilterClickListener;
import app.tutor.enquiry.listeners.SelectionClickListener2;
import app.tutor.enquiry.listeners.SendSmsClickListener;
import app.tutor.enquiry.listeners.SortClickListener;

/**
 * Binds the enquiry list's views and wires its caretaker card, sort, filter, select-all and SMS
 * clicks.
 */
public class EnquiriesActivity_ViewBinding implements Unbinder {
  public EnquiriesActivity target;

  /**
   * Held only for unbind: the sort, filter, select-all and send-SMS views are not stored on the
   * activity, so these references are the only way to detach their listeners.
   */
  public View caretakerView;
  public View sortView;
  public View filterView;
  public View selectAllView;
  public View sendSmsView;

  public EnquiriesActivity_ViewBinding(final EnquiriesActivity target, View source) {
    this.target = target;

    View view;
    target.search_view = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'search_view'", SearchView.class);
    target.rv_enquiries = Utils.findRequiredViewAsType(source, R.id.rv_enquiries, "field 'rv_enquiries'", RecyclerView.class);
    target.tab_layout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tab_layout'", TabLayout.class);
    target.cb_select_all = Utils.findRequiredViewAsType(source, R.id.cb_select_all, "field 'cb_select_all'", CheckBox.class);
    target.tv_no_enquiries = Utils.findRequiredViewAsType(source, R.id.tv_no_enquiries, "field 'tv_no_enquiries'", TextView.class);
    // Found as a plain View; its click is set by the activity in onCreate, so no listener is
    // attached here.
    target.fab_add_enquiry = Utils.findRequiredView(source, R.id.fab_add_enquiry, "field 'fab_add_enquiry'");
    view = Utils.findRequiredView(source, R.id.card_caretaker, "field 'card_caretaker' and method 'onCaretakerCardClicked'");
    // The caretaker card is both an activity field, whose visibility onCreate sets, and a click
    // target.
    target.card_caretaker = view;
    caretakerView = view;
    view.setOnClickListener(new CaretakerCardClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_sort, "method 'onSortByClicked'");
    sortView = view;
    view.setOnClickListener(new SortClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.tv_filter, "method 'onFilterClicked'");
    filterView = view;
    view.setOnClickListener(new FilterClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ll_select_all, "method 'checkSelection'");
    selectAllView = view;
    view.setOnClickListener(new SelectionClickListener2(this, target));
    view = Utils.findRequiredView(source, R.id.tv_send_sms, "method 'sendSMSToEnquiries'");
    sendSmsView = view;
    view.setOnClickListener(new SendSmsClickListener(this, target));
  }

  @Override
  public void unbind() {
    EnquiriesActivity target = this.target;
    // Bindings can be cleared once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search_view = null;
    target.rv_enquiries = null;
    target.tab_layout = null;
    target.cb_select_all = null;
    target.tv_no_enquiries = null;
    target.fab_add_enquiry = null;
    target.card_caretaker = null;

    // Listeners are detached after the fields are nulled, using the views kept on this binding.
    caretakerView.setOnClickListener(null);
    caretakerView = null;
    sortView.setOnClickListener(null);
    sortView = null;
    filterView.setOnClickListener(null);
    filterView = null;
    selectAllView.setOnClickListener(null);
    selectAllView = null;
    sendSmsView.setOnClickListener(null);
    sendSmsView = null;
  }
}
