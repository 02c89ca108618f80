/*
 * Loads a fee summary and pages of upcoming transactions from DataManager for the upcoming screen,
 * and sends fee reminders. isTutorAdmin picks between the admin and the student endpoints.
 * Requests run on the io scheduler and report on the ui scheduler. The shared progress dialog
 * closes only after both loading flags are cleared. The search query and page offset are fields
 * read at request time, so callers set or reset them first. Failures hand the call's arguments to
 * handleError under a tag that retryFailedRequest maps back to the same call.
 */
package d.a.a.d.f.i.upcoming;

import android.os.Bundle;

import co.valmera.app.data.model.payments.transactions.FeeTransactionModel;
import co.valmera.app.data.model.payments.transactions.UpcomingSummaryModel;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import app.constants.AppConstants;
import app.constants.rx.SchedulerProvider;
import app.data.DataManager;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.Observable;

import javax.inject.Inject;

public class UpcomingPresenter<V extends UpcomingView> extends BasePresenter<V> implements UpcomingContract<V> {
    /**
     * Not saved in any retry bundle, so a retried request uses the query that is current at retry
     * time.
     */
    public String searchQuery;
    /**
     * Offset of the next page to request. It advances by 20 only after a full page, and
     * resetOffset sets it back to 0.
     */
    public int offset = 0;

    /**
     * Paired with isSummaryLoading so onLoadFinished can tell when both concurrent loads have
     * ended.
     */
    public boolean isTransactionsLoading;
    public boolean isSummaryLoading;
    /**
     * Starts true so the first page counts as available. It becomes false after a page shorter
     * than 20 rows.
     */
    public boolean hasMore = true;
    public boolean showProgress = false;

    /**
     * Dismisses the dialog only when neither load is pending. For example, a summary arriving
     * while transactions still load leaves the dialog up until the transaction callback calls
     * this.
     */
    public final void onLoadFinished() {
        if (!isTransactionsLoading && !isSummaryLoading) {
            getMvpView().dismissDialog();
        }
    }

    @Inject
    public UpcomingPresenter(DataManager dataManager,
                      SchedulerProvider schedulerProvider,
                      CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    /**
     * A null value clears the filter for the summary and transaction requests that follow.
     */
    @Override
    public void setSearchQuery(String searchQuery) {
        this.searchQuery = searchQuery;
    }

    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }

    @Override
    public boolean isShowingProgress() {
        return showProgress;
    }

    @Override
    public void resetOffset() {
        this.offset = 0;
    }

    @Override
    public void fetchSummary(String startDate, String endDate, int caretakerTutorId) {
        // Marked before the request so onLoadFinished keeps the dialog open until this call's
        // callback clears the flag.
        isSummaryLoading = true;
        getMvpView().showProgressDialog();
        Observable<UpcomingSummaryModel> unpaidTransactionsSummaryObservable;
        // Admins filter by the caretakerTutorId argument, where -1 is sent as null. Other users
        // filter by DataManager's viewing student id, with the same -1 mapping, and
        // caretakerTutorId is not used.
        if (isTutorAdmin()) {
            unpaidTransactionsSummaryObservable = getDataManager().getUpcomingFeeSummary(getDataManager().getAccessToken(), searchQuery, startDate, endDate, caretakerTutorId == -1 ? null : caretakerTutorId);
        } else {
            unpaidTransactionsSummaryObservable = getDataManager().getStudentUpcomingSummary(getDataManager().getAccessToken(), searchQuery, startDate, endDate, getDataManager().getViewingStudentId() == -1 ? null : getDataManager().getViewingStudentId());
        }
        getCompositeDisposable().add(unpaidTransactionsSummaryObservable
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(unpaidSummary -> {
                    // A result arriving after the view detaches returns here, before any view
                    // method is called.
                    if (!isViewAttached()) {
                        return;
                    }
                    getMvpView().showSummary(unpaidSummary);
                    isSummaryLoading = false;
                    onLoadFinished();
                }, throwable -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    isSummaryLoading = false;
                    onLoadFinished();
                    // Keeps the original arguments, including a raw -1 tutor id, under the keys
                    // retryFailedRequest reads for the "API_SUMMARY" tag.
                    final Bundle bundle = new Bundle();
                    bundle.putString("PARAM_START_DATE", startDate);
                    bundle.putString("PARAM_END_DATE", endDate);
                    bundle.putInt("CARETAKER_TUTOR_ID", caretakerTutorId);
                    handleError((RetrofitException) throwable, bundle, "API_SUMMARY");
                }));
    }

    @Override
    public void sendReminder(int recordId, int installmentId, int caretakerTutorId) {
        // Leaves both loading flags alone; the success and error callbacks dismiss the dialog
        // directly instead of through onLoadFinished.
        getMvpView().showProgressDialog();
        getCompositeDisposable().add(getDataManager()
                .getFeeReminder(getDataManager().getAccessToken(), recordId, installmentId, caretakerTutorId == -1 ? null : caretakerTutorId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(sendReminderModel -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    getMvpView().showToast("Reminder sent successfully !!");
                    getMvpView().dismissDialog();
                }, throwable -> {
                    if (!isViewAttached()) {
                        return;
                    }

                    getMvpView().dismissDialog();
                    // Saves the record, installment and raw tutor ids so the "API_REMINDER" retry
                    // resends the same reminder.
                    final Bundle bundle = new Bundle();
                    bundle.putInt("PARAM_RECORD_ID", recordId);
                    bundle.putInt("PARAM_INSTALLMENT_ID", installmentId);
                    bundle.putInt("CARETAKER_TUTOR_ID", caretakerTutorId);
                    handleError((RetrofitException) throwable, bundle, "API_REMINDER");
                }));
    }

    @Override
    public void retryFailedRequest(Bundle bundle, String tag) {
        // Re-issues a failed call from the bundle its error handler built. The tag and key strings
        // must match those handlers, and an unrecognised tag does nothing.
        switch (tag) {
            case "API_SUMMARY":
                fetchSummary(bundle.getString("PARAM_START_DATE"), bundle.getString("PARAM_END_DATE"), bundle.getInt("CARETAKER_TUTOR_ID"));
                break;
            case "API_TRANSACTIONS":
                fetchTransactions(bundle.getString("PARAM_START_DATE"), bundle.getString("PARAM_END_DATE"), bundle.getInt("CARETAKER_TUTOR_ID"));
                break;
            case "API_REMINDER":
                sendReminder(bundle.getInt("PARAM_RECORD_ID"), bundle.getInt("PARAM_INSTALLMENT_ID"),bundle.getInt("CARETAKER_TUTOR_ID"));
                break;
        }
    }

    /**
     * Requests 20 upcoming transactions starting at the current offset. The offset and hasMore are
     * updated only after a successful response.
     */
    @Override
    public void fetchTransactions(String startDate, String endDate, int caretakerTutorId) {
        isTransactionsLoading = true;
        getMvpView().showProgressDialog();
        setShowProgress(true);
        Observable<FeeTransactionModel> upcomingFeeNetworkObservable;
        if (isTutorAdmin()) {
            // The UPCOMING transaction type selects upcoming records. The page size of 20 must
            // match the size checks in the success callback.
            upcomingFeeNetworkObservable = getDataManager().getFeeTransactions(getDataManager().getAccessToken(), AppConstants.FEE_TRANSACTION_TYPE.UPCOMING.getValue(), searchQuery, 20, offset, startDate, endDate, caretakerTutorId == -1 ? null : caretakerTutorId);
        } else {
            upcomingFeeNetworkObservable = getDataManager().getStudentFeeTransactions(getDataManager().getAccessToken(), AppConstants.FEE_TRANSACTION_TYPE.UPCOMING.getValue(), searchQuery, 20, offset, startDate, endDate, getDataManager().getViewingStudentId() == -1 ? null : getDataManager().getViewingStudentId());
        }
        getCompositeDisposable().add(upcomingFeeNetworkObservable
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(feeTransactionModel -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    // A short page ends the list and leaves offset unchanged, while a full page
                    // advances it. For example, offset 20 with 20 rows gives offset 40 and hasMore
                    // true. A following page of 3 rows sets hasMore false, with offset still 40.
                    if (feeTransactionModel.getTransactionList().size() < 20) {
                        setHasMore(false);
                    } else {
                        setHasMore(true);
                        offset += 20;
                    }
                    // Flags are cleared before showTransactions, so the view already sees
                    // isShowingProgress as false when the page arrives.
                    isTransactionsLoading = false;
                    onLoadFinished();
                    setShowProgress(false);
                    getMvpView().showTransactions(feeTransactionModel.getTransactionList());
                }, throwable -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    isTransactionsLoading = false;
                    onLoadFinished();
                    setShowProgress(false);
                    // Offset is not saved in the bundle. Because it advances only on success, the
                    // "API_TRANSACTIONS" retry requests the same page again.
                    final Bundle bundle = new Bundle();
                    bundle.putString("PARAM_START_DATE", startDate);
                    bundle.putString("PARAM_END_DATE", endDate);
                    bundle.putInt("CARETAKER_TUTOR_ID", caretakerTutorId);
                    handleError((RetrofitException) throwable, bundle, "API_TRANSACTIONS");
                }));
    }
}
