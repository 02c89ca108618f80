/*
 * Adapts the shared fee-transaction list to paid rows. Row inflation and binding come from
 * FeeTransactionsAdapter, and this subclass supplies only the holder type and the date line.
 */
package co.valmera.app.ui.tutor.feemanagement.paid;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import co.april2019.thc.R;
import co.valmera.app.data.model.payments.transactions.FeeTransaction;
import co.valmera.app.ui.tutor.feemanagement.FeeTransactionsAdapter;

/**
 * Rows of paid fees: student, fee, amount and the day it was paid.
 */
public class PaidAdapter extends FeeTransactionsAdapter<PaidAdapter.ViewHolder> {

    public PaidAdapter(Context context, OnTransactionClickListener listener) {
        super(context, listener);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflation is left to the base class, so every transaction adapter gets the same row
        // layout.
        return new ViewHolder(inflateRow(parent));
    }

    @Override
    protected String dateText(FeeTransaction transaction) {
        // The paid date is inserted as the model gives it, without reformatting.
        return context.getString(R.string.fee_paid_on, transaction.getPaidDate());
    }

    public class ViewHolder extends TransactionHolder {

        public ViewHolder(View itemView) {
            // The holder is an inner class so it can hand its owning adapter to the base holder.
            super(PaidAdapter.this, itemView);
        }
    }
}
