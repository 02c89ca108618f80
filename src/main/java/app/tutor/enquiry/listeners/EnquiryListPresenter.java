/*
 * Holds the enquiry list screen's query state and fetches pages of enquiries and the tutor list
 * through the DataManager. Work runs on the IO scheduler and results arrive on the UI scheduler.
 * The view sets the sort, filter key, selectable status and follow-up lists, search text and
 * cursor, and loadEnquiries reads them at call time. Paging uses offset and hasMore, which advance
 * only on a full page, and resetPagination goes back to the first page. Failures go to
 * handleApiError with a tag and a bundle that onRetry maps back to the matching load.
 */
package app.tutor.enquiry.listeners;

import android.os.Bundle;
import android.text.TextUtils;

import app.data.DataManager;
import app.constants.AppConstants;
import app.constants.CommonUtils;
import app.constants.ErrorLogger;
import app.constants.rx.SchedulerProvider;

import co.valmera.app.data.model.enquiry.EnquiryDate;
import co.valmera.app.data.model.enquiry.EnquiryFollowup;
import co.valmera.app.data.model.enquiry.EnquiryStatus;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Date;

import javax.inject.Inject;

public class EnquiryListPresenter<V extends EnquiryListMvpView> extends BasePresenter<V> implements EnquiryListMvpPresenter<V> {
    /**
     * Null means no sort, and getSortValue then returns null.
     */
    public AppConstants.ENQUIRY_SORT sortOrder;
    public ArrayList<EnquiryFollowup> followups;
    public ArrayList<EnquiryDate> dates;
    public ArrayList<EnquiryStatus> statuses;
    public String filterKey, cursor, searchText;
    /**
     * offset counts the enquiries already received, and pageSize is the limit per request.
     */
    public int offset = 0, pageSize = 30;
    /**
     * hasMore is true only after a full page arrives. loadEnquiries clears loading on both
     * outcomes but never sets it, so callers set it before loading.
     */
    public boolean hasMore = false, loading = false;

    @Inject
    public EnquiryListPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public ArrayList<EnquiryStatus> getStatuses() {
        return statuses;
    }

    @Override
    public void resetPagination() {
        // Only paging state is reset; sort, filters, search text and cursor keep their values.
        this.offset = 0;
        this.pageSize = 30;
        this.hasMore = false;
        this.loading = false;
    }

    @Override
    public ArrayList<EnquiryFollowup> getFollowups() {
        return followups;
    }

    @Override
    public AppConstants.ENQUIRY_SORT getSortOrder() {
        return sortOrder;
    }

    @Override
    public String getSearchText() {
        return searchText;
    }

    @Override
    public void setSortOrder(AppConstants.ENQUIRY_SORT order) {
        this.sortOrder = order;
    }

    @Override
    public void onRetry(Bundle bundle, String tag) {
        // These tags must match the ones passed to handleApiError below. The bundle carries the
        // tutor id saved by the failing loadEnquiries call, and any other tag does nothing.
        if (tag.equals("Get_Enquiries_API"))
            loadEnquiries(bundle.getInt("ENQUIRY_CARETAKER_TUTOR_ID"));
        else if (tag.equals("API_GET_CARETAKER_TUTORS"))
            loadTutors();
    }

    @Override
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public final String getSortValue() {
        if (sortOrder != null)
            return sortOrder.getValue();
        return null;
    }

    @Override
    public void setDates(ArrayList<EnquiryDate> dates) {
        this.dates = dates;
    }

    @Override
    public void selectTab(int position) {
        // The argument is stored as the enquiry tutor id in the DataManager, not used as a list
        // index.
        getDataManager().setEnquiryCaretakerTutorId(position);
    }

    @Override
    public void setFilterKey(String filterKey) {
        this.filterKey = filterKey;
    }

    @Override
    public void setStatuses(ArrayList<EnquiryStatus> statuses) {
        this.statuses = statuses;
    }

    @Override
    public ArrayList<EnquiryDate> getDates() {
        return dates;
    }

    @Override
    public String getCursor() {
        return cursor;
    }

    @Override
    public String formatDate(String date, String format) {
        return CommonUtils.reformatDate(date, format, "hh:mm a MMM dd, yyyy");
    }

    @Override
    public boolean hasMoreEnquiries() {
        return hasMore;
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public String getStatusFilter() {
        // Joins the values of the selected statuses with commas: selected values 2 and 5, with 3
        // unselected, give "2,5". Returns null when the list is null, empty or has nothing
        // selected.
        String filter = null;
        if (statuses != null && statuses.size() > 0) {
            StringBuilder value = new StringBuilder("");
            for (EnquiryStatus status : statuses) {
                if (status.isSelected()) {
                    // An empty builder means this is the first selected value, so no leading comma
                    // is written.
                    if (TextUtils.isEmpty(value))
                        value.append(status.getValue());
                    else {
                        value.append(",");
                        value.append(status.getValue());
                    }
                }
            }
            if (!TextUtils.isEmpty(value.toString()))
                return value.toString();
        }
        return filter;
    }

    @Override
    public String getFollowupFilter() {
        // Same rule as getStatusFilter, applied to follow-ups: the comma-joined values of selected
        // entries, or null when none are selected.
        String filter = null;
        if (followups != null && followups.size() > 0) {
            StringBuilder value = new StringBuilder("");
            for (EnquiryFollowup followup : followups) {
                if (followup.isSelected()) {
                    if (TextUtils.isEmpty(value))
                        value.append(followup.getValue());
                    else {
                        value.append(",");
                        value.append(followup.getValue());
                    }
                }
            }
            if (!TextUtils.isEmpty(value.toString()))
                return value.toString();
        }
        return filter;
    }

    @Override
    public void setSearchText(String keyword) {
        this.searchText = keyword;
    }

    @Override
    public void loadTutors() {
        // The dialog shown here is dismissed in both callbacks, but only while the view is still
        // attached.
        getMvpView().showProgressDialog();
        getCompositeDisposable().add(getDataManager().getEnquiryCaretakerTutors(
                getDataManager().getAccessToken()
        ).subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(getTutorsModel -> {
                    if (!isViewAttached())
                        return;
                    getMvpView().dismissDialog();
                    getMvpView().showTutors(getTutorsModel);
                }, throwable -> {
                    if (!isViewAttached())
                        return;
                    getMvpView().dismissDialog();
                    // A null bundle is enough because onRetry calls loadTutors without arguments.
                    handleApiError((RetrofitException) throwable, null, "API_GET_CARETAKER_TUTORS");
                }));
    }

    @Override
    public void setFollowups(ArrayList<EnquiryFollowup> followups) {
        this.followups = followups;
    }

    @Override
    public boolean isBeforeDate(String paramString, String format) {
        // Both sides are parsed with the same format, so they compare at that format's precision.
        // With "dd/MM/yyyy", a date of today is not before now, while yesterday is.
        String date = ErrorLogger.getNowFormatted(format);
        Date now = CommonUtils.parseDate(date, format);
        return CommonUtils.parseDate(paramString, format).before(now);
    }

    @Override
    public void loadEnquiries(int id) {
        getMvpView().showProgressDialog();
        // The query is built from the current state at call time. An id of -1, as returned by
        // getTutorId for non-tutor users, is sent as null.
        getCompositeDisposable().add(getDataManager().getEnquiries(
                getDataManager().getAccessToken(),
                pageSize,
                offset,
                getSortValue(),
                filterKey,
                getFollowupFilter(),
                getStatusFilter(),
                id == -1 ? null : id,
                getSearchText(),
                getCursor()
        ).subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(enquiryListModel -> {
                    if (!isViewAttached())
                        return;
                    setLoading(false);
                    // A full page means more enquiries may follow
                    if (enquiryListModel.getEnquiryModel().getEnquiries().size() < pageSize)
                        hasMore = false;
                    else {
                        // With pageSize 30, a page of 30 sets hasMore and moves offset from 0 to
                        // 30. A following page of 12 clears hasMore and leaves offset at 30.
                        hasMore = true;
                        offset += enquiryListModel.getEnquiryModel().getEnquiries().size();
                    }
                    getMvpView().dismissDialog();
                    getMvpView().showEnquiries(enquiryListModel);
                }, throwable -> {
                    if (!isViewAttached())
                        return;
                    setLoading(false);
                    getMvpView().dismissDialog();
                    Bundle bundle = new Bundle();
                    // The tutor id is saved under the key onRetry reads, so a retry reloads for
                    // the same tutor.
                    bundle.putInt("ENQUIRY_CARETAKER_TUTOR_ID", id);
                    handleApiError((RetrofitException) throwable, bundle, "Get_Enquiries_API");
                }));
    }

    @Override
    public void setCursor(String cursor) {
        this.cursor = cursor;
    }

    @Override
    public int getTutorId() {
        // Only tutor users get their tutor id; everyone else gets -1, which loadEnquiries turns
        // into null.
        if (getDataManager().getCurrentUserType() == AppConstants.ROLE_TYPE.TUTOR.getValue())
            return getDataManager().getCurrentTutorId();
        return -1;
    }
}
