/*
 * Lists announcements below one fixed header row: position 0 is always the main header, and
 * position n shows notices.get(n - 1), which is either a date header or an announcement. The
 * fragment fills the list, appending pages through addNotices and emptying it through clear on
 * reload. Dates, bylines and accept or reject calls all go through the fragment's presenter. Date
 * headers and announcements share one row layout, and the byline is hidden for headers.
 */
package co.valmera.app.ui.tutor.batchdetails.announcements.history;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.april2019.thc.R;
import co.valmera.app.data.model.notices.history.NoticeHistoryItem;

import java.util.ArrayList;

/**
 * The announcements: a main header (the tutor's add-notice button) first, then date headers
 * and announcements with their byline.
 */
public class AnnouncementHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final int TYPE_MAIN_HEADER = 0;
    public static final int TYPE_DATE = 1;
    public static final int TYPE_NOTICE = 2;
    /** A course announcement not yet accepted or rejected by the reselling tutor. */
    public static final int STATUS_PENDING = 0;

    public final AnnouncementHistoryFragment fragment;
    /**
     * Date headers and announcements in display order. An item's adapter position is always its
     * index here plus one.
     */
    public final ArrayList<NoticeHistoryItem> notices = new ArrayList<>();

    public AnnouncementHistoryAdapter(AnnouncementHistoryFragment fragment) {
        this.fragment = fragment;
    }

    public void clear() {
        notices.clear();
        notifyDataSetChanged();
    }

    public void addNotices(ArrayList<NoticeHistoryItem> items) {
        notices.addAll(items);
        notifyDataSetChanged();
    }

    /** The last announcement shown (the next page's first date header compares with it). */
    public NoticeHistoryItem lastNotice() {
        // Returns null while the list is empty, which is the case for the first page after a
        // clear.
        return notices.isEmpty() ? null : notices.get(notices.size() - 1);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_MAIN_HEADER;
        }
        return notices.get(position - 1).isHeader() ? TYPE_DATE : TYPE_NOTICE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_MAIN_HEADER) {
            return new MainHeaderViewHolder(inflater.inflate(R.layout.item_notice_main_header, parent, false));
        }
        // Both date headers and announcements use this layout and holder; onBindViewHolder decides
        // which parts show.
        return new NoticeViewHolder(inflater.inflate(R.layout.item_notice, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header row takes no item from notices. Its add button shows only while
        // presenter.isReady() is true.
        if (holder instanceof MainHeaderViewHolder) {
            // only a tutor adds notices
            holder.itemView.findViewById(R.id.tv_add_notice).setVisibility(fragment.presenter.isReady() ? View.VISIBLE : View.GONE);
            return;
        }
        // position - 1 skips the header row; for example, position 3 binds notices.get(2).
        NoticeHistoryItem item = notices.get(position - 1);
        NoticeViewHolder row = (NoticeViewHolder) holder;
        if (item.isHeader()) {
            row.tv_notice.setText(fragment.presenter.formatDate(item.getTime()));
            // Date headers show only the formatted date in tv_notice.
            row.tv_byline.setVisibility(View.GONE);
        } else {
            row.tv_notice.setText(item.getNotice());
            row.tv_byline.setVisibility(View.VISIBLE);
            row.tv_byline.setText(fragment.presenter.formatByline(item.getTime(), item.getTutorName()));
        }
        // a course announcement from the course's owner waits for the reselling tutor's answer (status 0)
        boolean answerable = !item.isHeader() && AnnouncementHistoryFragment.isCourseMode(fragment)
                && fragment.presenter.isReady() && item.getStatus() == STATUS_PENDING;
        // Rows are recycled, so visibility is set on every bind in both directions. Otherwise a
        // row could keep an answer row from an earlier item.
        row.ll_answer.setVisibility(answerable ? View.VISIBLE : View.GONE);
        // Listeners are also replaced on every bind. Accept sends status 1 and reject sends 0 for
        // this announcement's id in the fragment's course. The buttons are visible only when the
        // row is answerable, which requires course mode.
        row.tv_accept.setOnClickListener(v -> fragment.presenter.fetchNoticeStatus(AnnouncementHistoryFragment.getCourseId(fragment), item.getId(), 1));
        row.tv_reject.setOnClickListener(v -> fragment.presenter.fetchNoticeStatus(AnnouncementHistoryFragment.getCourseId(fragment), item.getId(), 0));
    }

    @Override
    public int getItemCount() {
        // The extra row is the main header, so an empty list still has one row.
        return notices.size() + 1;
    }

    /**
     * Serves both date header rows and announcement rows. ll_answer contains the accept and reject
     * buttons.
     */
    public static class NoticeViewHolder extends RecyclerView.ViewHolder {
        public final TextView tv_notice;
        public final TextView tv_byline;
        public final View ll_answer;
        public final View tv_accept;
        public final View tv_reject;

        public NoticeViewHolder(View itemView) {
            super(itemView);
            tv_notice = itemView.findViewById(R.id.tv_notice);
            tv_byline = itemView.findViewById(R.id.tv_byline);
            ll_answer = itemView.findViewById(R.id.ll_answer);
            tv_accept = itemView.findViewById(R.id.tv_accept);
            tv_reject = itemView.findViewById(R.id.tv_reject);
        }
    }

    /**
     * This is an inner class, so onAddNoticeClicked can reach the adapter's fragment. The binding
     * created in the constructor wires the header's button to that method.
     */
    public class MainHeaderViewHolder extends RecyclerView.ViewHolder {
        public MainHeaderViewHolder(View itemView) {
            super(itemView);
            new AnnouncementHistoryAdapter$MainHeaderViewHolder_ViewBinding(this, itemView);
        }

        public void onAddNoticeClicked() {
            fragment.onAddNoticeClicked();
        }
    }
}
