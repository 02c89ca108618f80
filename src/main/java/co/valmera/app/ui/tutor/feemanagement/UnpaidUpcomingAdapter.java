package co.valmera.app.ui.tutor.feemanagement;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import co.april2019.thc.R;
import co.valmera.app.data.model.payments.transactions.FeeTransaction;

/**
 * Rows of unpaid or upcoming instalments: student, fee, amount and due date.
 */
public class UnpaidUpcomingAdapter extends FeeTransactionsAdapter<UnpaidUpcomingAdapter.ViewHolder> {

    public UnpaidUpcomingAdapter(Context context, OnTransactionClickListener listener) {
        super(context, listener);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflateRow(parent));
    }

    @Override
    protected String dateText(FeeTransaction transaction) {
        return context.getString(R.string.fee_due_on, transaction.getDueDate());
    }

    public class ViewHolder extends TransactionHolder {

        public ViewHolder(View itemView) {
            super(UnpaidUpcomingAdapter.this, itemView);
        }
    }
}
