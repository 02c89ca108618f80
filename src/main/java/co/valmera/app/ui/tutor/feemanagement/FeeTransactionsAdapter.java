package co.valmera.app.ui.tutor.feemanagement;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import co.april2019.thc.R;
import co.valmera.app.data.model.payments.transactions.FeeTransaction;

import java.util.ArrayList;

/**
 * What the rows of the paid, unpaid and upcoming tabs share: student, fee and amount, a page at a
 * time; each adapter gives the date line and its own ViewHolder (bound by its own ViewBinding).
 */
public abstract class FeeTransactionsAdapter<VH extends FeeTransactionsAdapter.TransactionHolder> extends RecyclerView.Adapter<VH> {

    public final Context context;
    public final ArrayList<FeeTransaction> transactions = new ArrayList<>();
    public final OnTransactionClickListener listener;

    public FeeTransactionsAdapter(Context context, OnTransactionClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /** Replaces the rows (the first page) or, with append, adds the next page. */
    public void showTransactions(ArrayList<FeeTransaction> page, boolean append) {
        if (!append) {
            transactions.clear();
        }
        transactions.addAll(page);
        notifyDataSetChanged();
    }

    public View inflateRow(ViewGroup parent) {
        return LayoutInflater.from(context).inflate(R.layout.item_fee_transaction, parent, false);
    }

    /** The row's date line (paid on, or due on). */
    protected abstract String dateText(FeeTransaction transaction);

    @Override
    public void onBindViewHolder(VH holder, int position) {
        FeeTransaction transaction = transactions.get(position);
        holder.tv_student_name.setText(transaction.getStudentName());
        holder.tv_fee_name.setText(transaction.getName());
        holder.tv_amount.setText(context.getString(R.string.fee_amount, transaction.getAmount()));
        holder.tv_date.setText(dateText(transaction));
    }

    @Override
    public int getItemCount() {
        return transactions.size();
    }

    public interface OnTransactionClickListener {
        void onTransactionClicked(FeeTransaction transaction);
    }

    public static class TransactionHolder extends RecyclerView.ViewHolder {

        public final FeeTransactionsAdapter<?> adapter;
        public LinearLayout ll_root;
        public TextView tv_student_name;
        public TextView tv_fee_name;
        public TextView tv_amount;
        public TextView tv_date;

        public TransactionHolder(FeeTransactionsAdapter<?> adapter, View itemView) {
            super(itemView);
            this.adapter = adapter;
            ButterKnife.bind(this, itemView);
        }

        public void onRootViewClicked() {
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                adapter.listener.onTransactionClicked(adapter.transactions.get(position));
            }
        }
    }
}
