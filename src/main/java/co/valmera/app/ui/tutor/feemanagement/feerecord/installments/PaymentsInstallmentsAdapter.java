package co.valmera.app.ui.tutor.feemanagement.feerecord.installments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.april2019.thc.R;
import co.valmera.app.data.model.payments.feerecord.FeeRecordInstalment;

import app.constants.AppConstants;

import java.util.List;

/**
 * The instalments of a fee record: amount and due date; a paid one offers its receipt (view,
 * download), an unpaid one can be edited or deleted.
 */
public class PaymentsInstallmentsAdapter extends RecyclerView.Adapter<PaymentsInstallmentsAdapter.ViewHolder> {

    public final Context context;
    public final OnInstalmentActionListener listener;
    /**
     * Null until setInstalments is first called; getItemCount treats that as an empty list.
     */
    public List<FeeRecordInstalment> instalments;

    public PaymentsInstallmentsAdapter(Context context, OnInstalmentActionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * The list is held as given, not copied, and every call redraws all rows.
     */
    public void setInstalments(List<FeeRecordInstalment> instalments) {
        this.instalments = instalments;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_fee_instalment, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        FeeRecordInstalment instalment = instalments.get(position);
        // Only the YES status value counts as paid; any other value is shown as unpaid.
        boolean paid = instalment.getIsPaid() == AppConstants.STATUS.YES.getValue();
        holder.tv_amount.setText(context.getString(R.string.fee_amount, instalment.getDiscountedAmount()));
        holder.tv_date.setText(context.getString(paid ? R.string.fee_paid_instalment : R.string.fee_due_on, instalment.getDueDate()));
        // Each visibility is set both ways because holders are recycled, so a paid row never keeps
        // an unpaid row's edit and delete.
        holder.tv_view_receipt.setVisibility(paid ? View.VISIBLE : View.GONE);
        holder.tv_download_receipt.setVisibility(paid ? View.VISIBLE : View.GONE);
        holder.tv_edit.setVisibility(paid ? View.GONE : View.VISIBLE);
        holder.tv_delete.setVisibility(paid ? View.GONE : View.VISIBLE);
        // Listeners are set again on every bind so that a recycled holder never acts on the
        // instalment it showed before.
        holder.tv_view_receipt.setOnClickListener(v -> listener.onViewReceipt(instalment.getReceiptUrl()));
        // The position is read at click time, so it reflects moves since binding. The instalment
        // is the one captured when the row was bound.
        holder.tv_download_receipt.setOnClickListener(v -> listener.onDownloadReceipt(holder.getAdapterPosition(), instalment));
        holder.tv_edit.setOnClickListener(v -> listener.onEditInstalment(holder.getAdapterPosition(), instalment));
        holder.tv_delete.setOnClickListener(v -> listener.onDeleteInstalment(holder.getAdapterPosition(), instalment));
    }

    @Override
    public int getItemCount() {
        return instalments == null ? 0 : instalments.size();
    }

    /**
     * listPos is the adapter position at the moment of the click.
     */
    public interface OnInstalmentActionListener {
        void onViewReceipt(String receiptUrl);

        void onDownloadReceipt(int listPos, FeeRecordInstalment instalment);

        void onEditInstalment(int listPos, FeeRecordInstalment instalment);

        void onDeleteInstalment(int listPos, FeeRecordInstalment instalment);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public final TextView tv_amount;
        public final TextView tv_date;
        public final TextView tv_view_receipt;
        public final TextView tv_download_receipt;
        public final TextView tv_edit;
        public final TextView tv_delete;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_amount = itemView.findViewById(R.id.tv_amount);
            tv_date = itemView.findViewById(R.id.tv_date);
            tv_view_receipt = itemView.findViewById(R.id.tv_view_receipt);
            tv_download_receipt = itemView.findViewById(R.id.tv_download_receipt);
            tv_edit = itemView.findViewById(R.id.tv_edit);
            tv_delete = itemView.findViewById(R.id.tv_delete);
        }
    }
}
