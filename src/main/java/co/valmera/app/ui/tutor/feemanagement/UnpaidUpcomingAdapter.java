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
 * Rows of unpaid or upcoming instalments: student, fee, amount and due date.
 */
public class UnpaidUpcomingAdapter extends RecyclerView.Adapter<UnpaidUpcomingAdapter.ViewHolder> {

    public final Context context;
    public final ArrayList<FeeTransaction> transactions = new ArrayList<>();
    public final OnTransactionClickListener listener;

    public UnpaidUpcomingAdapter(Context context, OnTransactionClickListener listener) {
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

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_fee_transaction, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        FeeTransaction transaction = transactions.get(position);
        holder.tv_student_name.setText(transaction.getStudentName());
        holder.tv_fee_name.setText(transaction.getName());
        holder.tv_amount.setText(context.getString(R.string.fee_amount, transaction.getAmount()));
        holder.tv_date.setText(context.getString(R.string.fee_due_on, transaction.getDueDate()));
    }

    @Override
    public int getItemCount() {
        return transactions.size();
    }

    public interface OnTransactionClickListener {
        void onTransactionClicked(FeeTransaction transaction);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout ll_root;
        public TextView tv_student_name;
        public TextView tv_fee_name;
        public TextView tv_amount;
        public TextView tv_date;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void onRootViewClicked() {
            int position = getAdapterPosition();
            if (position != RecyclerView.NO_POSITION) {
                listener.onTransactionClicked(transactions.get(position));
            }
        }
    }
}
