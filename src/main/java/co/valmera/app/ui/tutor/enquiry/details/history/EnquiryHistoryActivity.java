/*
 * Lists the history of the enquiry passed in the intent. onCreate asks the presenter for the first
 * page, and a scroll listener that is given this activity drives later requests. Each page arrives
 * through showEnquiryHistory and is appended to the shared history list that the adapter reads.
 */
package co.valmera.app.ui.tutor.enquiry.details.history;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.april2019.thc.R;
import co.valmera.app.data.model.enquiry.Enquiry;
import co.valmera.app.data.model.enquiry.EnquiryHistory;
import co.valmera.app.ui.base.BaseActivity;

import app.enquiry.details.history.EnquiryHistoryMvpPresenter;
import app.enquiry.details.history.EnquiryHistoryMvpView;
import app.enquiry.details.history.EnquiryHistoryScrollListener;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * What happened to an enquiry, newest first, 25 lines a page (the next page loads at the end of
 * the list).
 */
public class EnquiryHistoryActivity extends BaseActivity implements EnquiryHistoryMvpView {

    @Inject
    public EnquiryHistoryMvpPresenter<EnquiryHistoryMvpView> presenter;

    public RecyclerView rv_history;
    public Enquiry enquiry;
    /**
     * Final and only ever appended to, so pages pile up in arrival order.
     */
    public final ArrayList<EnquiryHistory> history = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enquiry_history);
        enquiry = getIntent().getParcelableExtra("param_enquiry");
        // rv_history is assigned nowhere else in this class, so the binding must run before it is
        // used.
        setUnbinder(new EnquiryHistoryActivity_ViewBinding(this, getWindow().getDecorView()));
        getActivityComponent().injectEnquiryHistoryActivity(this);
        presenter.setView(this);
        rv_history.setLayoutManager(new LinearLayoutManager(this));
        rv_history.setAdapter(new HistoryAdapter());
        rv_history.addOnScrollListener(new EnquiryHistoryScrollListener(this));
        // Requires the param_enquiry extra. The tutor id sent is -1 when the enquiry's caretaker
        // tutor equals the caretaker's own id: own id 7 against enquiry caretaker 9 sends 9, while
        // 7 against 7 sends -1.
        presenter.loadHistory(enquiry.getId(), presenter.getEnquiryCaretakerTutorId() == presenter.getCaretakerTutorId()
                ? -1 : presenter.getEnquiryCaretakerTutorId());
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    public BaseActivity getBaseActivity() {
        return this;
    }

    @Override
    public void showEnquiryHistory(ArrayList<EnquiryHistory> page) {
        // Pages are appended, never replaced, and notifyDataSetChanged redraws every row rather
        // than only the added ones.
        history.addAll(page);
        rv_history.getAdapter().notifyDataSetChanged();
    }

    public static Enquiry getEnquiry(EnquiryHistoryActivity a) {
        return a.enquiry;
    }

    public class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_enquiry_history, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            EnquiryHistory item = history.get(position);
            ((TextView) holder.itemView.findViewById(R.id.tv_text)).setText(item.getText());
            ((TextView) holder.itemView.findViewById(R.id.tv_date)).setText(presenter.formatHistoryDate(item.getCreatedAt()));
        }

        @Override
        public int getItemCount() {
            return history.size();
        }
    }
}
