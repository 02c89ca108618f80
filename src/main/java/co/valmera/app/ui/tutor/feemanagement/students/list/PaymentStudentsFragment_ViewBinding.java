/*
 * Connects the students tab's views to PaymentStudentsFragment and routes a tap on tv_filter to
 * PaymentStudentsClickListener. The filter view is kept separately so unbind can remove that
 * listener. unbind nulls the fragment's fields and throws on a second call.
 */
package co.valmera.app.ui.tutor.feemanagement.students.list;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import co.april2019.thc.R;

import app.feemanagement.students.list.PaymentStudentsClickListener;

/**
 * Binds the students tab's views and the click of its batch filter.
 */
public class PaymentStudentsFragment_ViewBinding implements Unbinder {
  public PaymentStudentsFragment target;

  public View filterView;

  public PaymentStudentsFragment_ViewBinding(final PaymentStudentsFragment target, View source) {
    this.target = target;

    View view;
    target.search_view = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'search_view'", SearchView.class);
    // One lookup serves both the tv_filter field and its click handler.
    view = Utils.findRequiredView(source, R.id.tv_filter, "field 'tv_filter' and method 'onViewClicked'");
    target.tv_filter = Utils.castView(view, R.id.tv_filter, "field 'tv_filter'", TextView.class);
    filterView = view;
    view.setOnClickListener(new PaymentStudentsClickListener(target));
    target.rv_students = Utils.findRequiredViewAsType(source, R.id.rv_students, "field 'rv_students'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    PaymentStudentsFragment target = this.target;
    // target is cleared on the first unbind, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search_view = null;
    target.tv_filter = null;
    target.rv_students = null;

    // Removing the listener drops its reference to the fragment.
    filterView.setOnClickListener(null);
    filterView = null;
  }
}
