/*
 * Loads paged notice history for a batch, or announcements for a course, through DataManager. Each
 * request runs on the io scheduler and its result is delivered on the ui scheduler to the attached
 * NoticeHistoryView. Paging state lives in offset, pageSize, hasMore and loading, which the scroll
 * listener shares: it sets loading before asking for the next page, and each reply clears it.
 * Failures go to handleError with a bundle that retry uses to reissue the same kind of request.
 * The presenter also formats dates and bylines, inserts day headers and sends status updates
 * through NoticeHistoryCallback.
 */
package app.ui.notices.history;

import android.os.Bundle;

import co.april2019.thc.R;
import co.valmera.app.data.model.notices.history.NoticeHistory;
import co.valmera.app.data.model.notices.history.NoticeHistoryItem;
import co.valmera.app.data.model.notices.history.NoticeHistoryModel;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import app.constants.CommonUtils;
import app.constants.rx.SchedulerProvider;
import app.data.DataManager;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.Observable;

import java.util.ArrayList;

import javax.inject.Inject;

public class NoticeHistoryPresenter<V extends NoticeHistoryView> extends BasePresenter<V> implements NoticeHistoryMvpPresenter<V> {
    /**
     * Count of items already received, sent as the request offset. It grows only when a full page
     * arrives.
     */
    public int offset = 0;
    /**
     * Page size sent with every request. A reply shorter than this marks the last page.
     */
    public int pageSize = 10;
    /**
     * Recomputed after each successful page, and false until the first full page arrives.
     */
    public boolean hasMore = false;
    /**
     * Blocks a second page request while one is in flight. The caller sets it, and the success and
     * error handlers clear it.
     */
    public boolean loading = false;
    /**
     * Sent unchanged as the search filter; null clears the filter.
     */
    public String searchQuery;

    @Inject
    public NoticeHistoryPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void resetPagination() {
        // A fresh first page needs this, because both load methods read offset as it currently
        // stands.
        this.offset = 0;
        this.pageSize = 10;
        this.hasMore = false;
        this.loading = false;
    }

    @Override
    public void loadNotices(String batchCode) {
        ((NoticeHistoryView) getView()).showProgressDialog();
        // -1 means no id is stored, so the extra parameter is sent as null
        Observable<NoticeHistoryModel> observable = isReady() ? getDataManager().getNoticeHistory(getDataManager().getAccessToken(), batchCode, this.pageSize, this.offset, this.searchQuery)
                : getDataManager().getNoticeHistory(getDataManager().getAccessToken(), batchCode, this.pageSize, this.offset, this.searchQuery, getDataManager().getSelectedId() == -1 ? null : getDataManager().getSelectedId());
        // The subscription is added to the composite disposable so it can be disposed together
        // with the presenter's other requests.
        getCompositeDisposable().add(observable.subscribeOn(getSchedulerProvider().io()).observeOn(getSchedulerProvider().ui()).subscribe(response -> {
            if (this.isViewAttached()) {
                this.setLoading(false);
                // Example with pageSize 10: a first reply of 10 items sets hasMore and moves
                // offset from 0 to 10. A later reply of 4 items clears hasMore and leaves offset
                // at 10.
                if (response.getData().size() < this.pageSize) {
                    this.hasMore = false;
                } else {
                    this.hasMore = true;
                    this.offset += response.getData().size();
                }
                ((NoticeHistoryView) getView()).showNotices(response.getData());
                ((NoticeHistoryView) getView()).dismissDialog();
            }
        }, error -> {
            if (this.isViewAttached()) {
                this.setLoading(false);
                ((NoticeHistoryView) getView()).dismissDialog();
                // The batch code goes into the bundle so retry can call loadNotices for the same
                // batch.
                Bundle bundle = new Bundle();
                bundle.putString("param_batch_code", batchCode);
                this.handleError((RetrofitException) error, bundle, "Notice_History_API");
            }
        }));
    }

    @Override
    public void fetchNoticeStatus(int id, int notificationType, int category) {
        if (isViewAttached() && isReady()) {
            ((NoticeHistoryView) getView()).showProgressDialog();
        }
        // The status update is sent only when isReady is true, and the dialog is shown only then.
        if (isReady()) {
            getDataManager().updateNoticeStatus(getDataManager().getAccessToken(), id, notificationType, category).enqueue(new NoticeHistoryCallback(this));
        }
    }

    @Override
    public void setSearchQuery(String query) {
        this.searchQuery = query;
    }

    @Override
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    public String formatDate(String time) {
        // Parses with the activity's date_format_Z_gmt pattern and outputs day, month and year, so
        // two times on the same day give equal strings. It needs an attached view to reach the
        // activity.
        return CommonUtils.reformatIstDate(time, ((NoticeHistoryView) getView()).getBaseActivity().getString(R.string.date_format_Z_gmt), "dd  MMM  yyyy");
    }

    @Override
    public boolean hasMorePages() {
        return this.hasMore;
    }

    @Override
    public boolean isLoading() {
        return this.loading;
    }

    @Override
    public void loadAnnouncements(int courseId) {
        ((NoticeHistoryView) getView()).showProgressDialog();
        getCompositeDisposable().add(getDataManager().getCourseAnnouncements(getDataManager().getAccessToken(), courseId, pageSize, offset, searchQuery)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    if (this.isViewAttached()) {
                        this.setLoading(false);
                        // Same paging rule as loadNotices, counted on the announcement list inside
                        // the response.
                        if (response.getAnnouncementDataModel().getAnnouncements().size() < this.pageSize) {
                            this.hasMore = false;
                        } else {
                            this.hasMore = true;
                            this.offset += response.getAnnouncementDataModel().getAnnouncements().size();
                        }
                        ((NoticeHistoryView) getView()).showNotices(response.getAnnouncementDataModel().getAnnouncements());
                        ((NoticeHistoryView) getView()).dismissDialog();
                    }
                }, error -> {
                    if (this.isViewAttached()) {
                        this.setLoading(false);
                        ((NoticeHistoryView) getView()).dismissDialog();
                        Bundle bundle = new Bundle();
                        // retry reissues the course request from the stored course id.
                        bundle.putInt("param_course_id", courseId);
                        this.handleError((RetrofitException) error, bundle, "Notice_History_API");
                    }
                }));
    }

    @Override
    public boolean isOwner(int ownerId) {
        // True only when the id equals the user id stored in DataManager.
        return ownerId == getDataManager().getUserId();
    }

    @Override
    public void retry(Bundle bundle, String requestTag) {
        // Requests under other tags are ignored. Both load methods use this tag and are told apart
        // by which key the bundle holds.
        if (requestTag.equals("Notice_History_API")) {
            // A failed course announcement request keeps its course id and is reissued as such.
            if (bundle.containsKey("param_course_id")) loadAnnouncements(bundle.getInt("param_course_id")); else
            loadNotices(bundle.getString("param_batch_code"));
        }
    }

    @Override
    public String formatByline(String time, String name) {
        // Produces "by <name> at " followed by the time reformatted into the chat_date_format
        // pattern.
        return "by " + name + " at " + CommonUtils.reformatIstDate(time, ((NoticeHistoryView) getView()).getBaseActivity().getString(R.string.date_format_Z_gmt),
                ((NoticeHistoryView) getView()).getBaseActivity().getString(R.string.chat_date_format));
    }

    // inserts a date header item wherever the day changes between consecutive items
    @Override
    public ArrayList<NoticeHistoryItem> addDateHeaders(boolean isNotice, NoticeHistoryItem previous, ArrayList<NoticeHistoryItem> list) {
        // The list is raw because day headers and real items are mixed in it. Each header is a
        // NoticeHistoryItem built from an item's time with the true flag.
        ArrayList newList = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            NoticeHistory history = (NoticeHistoryItem) list.get(i);
            // With no previous item, the first item always gets a header.
            if (previous == null && i == 0) {
                newList.add(new NoticeHistoryItem(((NoticeHistoryItem) list.get(i)).getTime(), true));
                // For announcements (isNotice false), every item's status is forced to -1, in both
                // branches.
                if (!isNotice) {
                    ((NoticeHistoryItem) list.get(i)).setStatus(-1);
                }
                newList.add(list.get(i));
            } else {
                // The first item of a later page is compared with previous, the last item already
                // shown, so a page that continues the same day gets no new header.
                NoticeHistory last = i == 0 ? previous : (NoticeHistoryItem) list.get(i - 1);
                // Example: with previous null and items on days A, A, B, the output is header A,
                // item, item, header B, item. Days are compared by their formatDate output.
                if (!formatDate(history.getTime()).equals(formatDate(last.getTime()))) {
                    newList.add(new NoticeHistoryItem(((NoticeHistoryItem) list.get(i)).getTime(), true));
                }
                if (!isNotice) {
                    history.setStatus(-1);
                }
                newList.add(history);
            }
        }
        return newList;
    }
}
