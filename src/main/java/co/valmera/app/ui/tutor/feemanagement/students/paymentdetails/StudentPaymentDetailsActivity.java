/*
 * Shows one student's fee totals and the list of instalments, loaded from the presenter for the
 * student and caretaker tutor id given in the launching intent. onCreate injects the presenter,
 * hands it the student and wires the list. load then fetches the summary and the transactions, and
 * the answers come back through showSummary and showTransactions. Row taps go through
 * StudentTransactionClickListener to the two static handlers. A RESULT_OK from the installments
 * screen runs load again, so both totals and rows are refreshed together.
 */
package co.valmera.app.ui.tutor.feemanagement.students.paymentdetails;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import co.april2019.thc.R;
import co.valmera.app.data.model.base.StudentBaseModel;
import co.valmera.app.data.model.payments.studentpayments.StudentSummary;
import co.valmera.app.data.model.payments.transactions.FeeTransaction;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.tutor.feemanagement.PaymentsActivity;

import app.feemanagement.students.paymentdetails.PaymentDetailsMvpPresenter;
import app.feemanagement.students.paymentdetails.PaymentDetailsMvpView;
import app.feemanagement.students.paymentdetails.StudentTransactionClickListener;

import javax.inject.Inject;

/**
 * One student's fees for the tutor: the totals and every instalment; a due one can be reminded,
 * an instalment's record opens its installments.
 */
public class StudentPaymentDetailsActivity extends BaseActivity implements PaymentDetailsMvpView {

    /** The installments screen answers with this when the record changed. */
    public static final int RC_INSTALLMENTS = 13222;

    @Inject
    public PaymentDetailsMvpPresenter<PaymentDetailsMvpView> presenter;

    public TextView tv_student_name;
    public TextView tv_total_amount;
    public TextView tv_paid_amount;
    public TextView tv_due_amount;
    public RecyclerView rv_transactions;

    public StudentPaymentDetailsAdapter adapter;
    /**
     * Taken from the intent, or -1 if the launcher passed none; every fetch and reminder on this
     * screen sends it.
     */
    public int caretakerTutorId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_payment_details);
        setUnbinder(ButterKnife.bind(this));
        getActivityComponent().injectStudentPaymentDetailsActivity(this);
        presenter.setView(this);
        // The launcher must pass the student, because its name is read below with no null check.
        StudentBaseModel student = getIntent().getParcelableExtra(PaymentsActivity.PARAM_STUDENT);
        caretakerTutorId = getIntent().getIntExtra(PaymentsActivity.CARETAKER_TUTOR_ID, -1);
        presenter.setStudent(student);
        tv_student_name.setText(student.getName());
        // The adapter gets the presenter as well as the click listener. showTransactions passes no
        // list, so the adapter reads its rows through the presenter.
        adapter = new StudentPaymentDetailsAdapter(this, presenter, new StudentTransactionClickListener(this));
        rv_transactions.setLayoutManager(new LinearLayoutManager(this));
        rv_transactions.setAdapter(adapter);
        load();
    }

    /**
     * Both halves are always fetched together, on create and after the installments screen reports
     * a change, so totals and rows stay in step.
     */
    public void load() {
        presenter.fetchSummary(caretakerTutorId);
        presenter.fetchTransactions(null, caretakerTutorId);
    }

    public static void onPaidTransactionClicked(StudentPaymentDetailsActivity activity, FeeTransaction transaction) {
        // A paid row does nothing but show its paid date in a toast.
        activity.showToast(activity.getString(R.string.fee_paid_on, transaction.getPaidDate()));
    }

    /** A due instalment: asks, then reminds the student. */
    public static void onUnpaidTransactionClicked(StudentPaymentDetailsActivity activity, FeeTransaction transaction) {
        // Nothing is sent until the positive button is pressed; the caretaker id is read at that
        // moment, and cancel only dismisses the dialog.
        new AlertDialog.Builder(activity)
                .setMessage(R.string.fee_send_reminder)
                .setPositiveButton(R.string.fee_send, (dialog, which) -> activity.presenter.sendReminder(transaction, activity.caretakerTutorId))
                .setNegativeButton(R.string.fee_cancel, null)
                .show();
    }

    @Override
    public void showTransactions() {
        // The presenter already holds the new rows, so the adapter only has to redraw.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showSummary(StudentSummary studentPaymentSummary) {
        // Each amount is put into its own format string as it was received; no sums or rounding
        // are done here.
        tv_total_amount.setText(getString(R.string.fee_total, studentPaymentSummary.getTotalAmount()));
        tv_paid_amount.setText(getString(R.string.fee_paid, studentPaymentSummary.getPaidAmount()));
        tv_due_amount.setText(getString(R.string.fee_due, studentPaymentSummary.getDueAmount()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a result that is not RESULT_OK, leaves the shown data as it
        // is.
        if (requestCode == RC_INSTALLMENTS && resultCode == RESULT_OK) {
            load();
        }
    }

    @Override
    protected void onDestroy() {
        // No null check is needed here, unlike in the fragments, because onCreate always injects
        // the presenter before anything else uses it.
        presenter.onDetach();
        super.onDestroy();
    }
}
