/*
 * Forwards any click on the view it is set on to the fragment's onViewClicked, whichever view was
 * clicked.
 */
package app.feemanagement.students.list;

import android.view.View;

import co.valmera.app.ui.tutor.feemanagement.students.list.PaymentStudentsFragment;

public class PaymentStudentsClickListener implements View.OnClickListener {

    public final PaymentStudentsFragment fragment;

    public PaymentStudentsClickListener(PaymentStudentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.onViewClicked();
    }

}
