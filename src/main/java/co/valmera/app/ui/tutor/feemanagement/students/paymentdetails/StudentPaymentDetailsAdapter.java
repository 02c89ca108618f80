/*
 * Renders the presenter's transaction list as rows of fee name, amount and a date line. Each bind
 * reads the list from the presenter and keeps no copy. A paid row shows its paid date. An unpaid
 * row shows its due date, worded as overdue when the presenter finds that date in the past. Taps
 * on a row and on its installments link go to separate listener methods.
 */
package co.valmera.app.ui.tutor.feemanagement.students.paymentdetails;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.april2019.thc.R;
import co.valmera.app.data.model.payments.transactions.FeeTransaction;

import app.constants.AppConstants;
import app.feemanagement.students.paymentdetails.PaymentDetailsMvpPresenter;
import app.feemanagement.students.paymentdetails.PaymentDetailsMvpView;

/**
 * One student's instalments: fee, amount and the day paid, due or overdue; a tap on the row or on
 * its installments link goes to the listener.
 */
public class StudentPaymentDetailsAdapter extends RecyclerView.Adapter<StudentPaymentDetailsAdapter.ViewHolder> {

    /**
     * This is the form in which the model's dates are parsed.
     */
    public static final String DATE_FORMAT = "yyyy-MM-dd";
    /**
     * This is the form shown on screen.
     */
    public static final String SHOWN_DATE_FORMAT = "dd MMM yyyy";

    public final Context context;
    public final PaymentDetailsMvpPresenter<PaymentDetailsMvpView> presenter;
    public final OnStudentTransactionClickedListener listener;

    public StudentPaymentDetailsAdapter(Context context, PaymentDetailsMvpPresenter<PaymentDetailsMvpView> presenter, OnStudentTransactionClickedListener listener) {
        this.context = context;
        this.presenter = presenter;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_student_fee_transaction, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The list is read from the presenter on every bind, so it must be the same list that
        // getItemCount measured.
        FeeTransaction transaction = presenter.getTransactions().get(position);
        holder.tv_fee_name.setText(transaction.getName());
        holder.tv_amount.setText(context.getString(R.string.fee_amount, transaction.getAmount()));
        // A row counts as paid only when isPaid equals the value of STATUS.YES. Any other value
        // falls through to the due branch.
        if (transaction.getIsPaid() == AppConstants.STATUS.YES.getValue()) {
            holder.tv_date.setText(context.getString(R.string.fee_paid_on, presenter.formatDate(transaction.getPaidDate(), DATE_FORMAT, SHOWN_DATE_FORMAT)));
        } else {
            String due = presenter.formatDate(transaction.getDueDate(), DATE_FORMAT, SHOWN_DATE_FORMAT);
            // Both wordings receive the same formatted due date. Only the string resource changes,
            // depending on isDateInPast.
            holder.tv_date.setText(context.getString(presenter.isDateInPast(transaction.getDueDate(), DATE_FORMAT) ? R.string.fee_overdue : R.string.fee_due_on, due));
        }
        holder.itemView.setOnClickListener(v -> listener.onTransactionClicked(transaction));
        // The two listeners let the installments link and the rest of the row lead to different
        // actions.
        holder.tv_installments.setOnClickListener(v -> listener.onInstallmentsClicked(transaction));
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows, rather than failing.
        return presenter.getTransactions() == null ? 0 : presenter.getTransactions().size();
    }

    public interface OnStudentTransactionClickedListener {
        void onInstallmentsClicked(FeeTransaction transaction);

        void onTransactionClicked(FeeTransaction transaction);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView tv_fee_name;
        public final TextView tv_amount;
        public final TextView tv_date;
        public final TextView tv_installments;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_fee_name = itemView.findViewById(R.id.tv_fee_name);
            tv_amount = itemView.findViewById(R.id.tv_amount);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_installments = itemView.findViewById(R.id.tv_installments);
        }
    }
}
