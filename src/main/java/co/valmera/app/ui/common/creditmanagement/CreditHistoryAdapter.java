/*
 * Draws a list of credit history entries, one row each with a title, a credit amount and a date
 * that the presenter formats. The list and the presenter are fixed at construction. The adapter
 * reads the caller's list directly, so changes to that list appear once the adapter is notified of
 * them.
 */
package co.valmera.app.ui.common.creditmanagement;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.april2019.thc.R;
import co.valmera.app.data.model.credit.CreditsHistory;

import credit.management.view.CreditManagementMvpPresenter;

import java.util.ArrayList;

/**
 * Rows of the credit history: what the credits were for, how many, and when.
 */
public class CreditHistoryAdapter extends RecyclerView.Adapter<CreditHistoryAdapter.HistoryViewHolder> {

    public final ArrayList<CreditsHistory> history;
    public final CreditManagementMvpPresenter<?> presenter;

    public CreditHistoryAdapter(ArrayList<CreditsHistory> history, CreditManagementMvpPresenter<?> presenter) {
        this.history = history;
        this.presenter = presenter;
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context and attachToRoot set to false, because RecyclerView
        // adds the row itself.
        return new HistoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_credit_history, parent, false));
    }

    @Override
    public void onBindViewHolder(HistoryViewHolder holder, int position) {
        CreditsHistory item = history.get(position);
        holder.tvTitle.setText(item.getTitle());
        holder.tvCredits.setText(item.getCredits());
        // Date formatting is left to the presenter, so the adapter holds no date logic.
        holder.tvDate.setText(presenter.formatDate(item.getCreatedAt()));
    }

    @Override
    public int getItemCount() {
        // Counts the list as it is at this moment, so the list must not be null.
        return history.size();
    }

    public static class HistoryViewHolder extends RecyclerView.ViewHolder {
        public final TextView tvTitle;
        public final TextView tvCredits;
        public final TextView tvDate;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_credit_title);
            tvCredits = itemView.findViewById(R.id.tv_credit_amount);
            tvDate = itemView.findViewById(R.id.tv_credit_date);
        }
    }
}
