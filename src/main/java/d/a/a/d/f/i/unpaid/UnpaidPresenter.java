/*
 * Loads a fee summary and pages of unpaid transactions from DataManager for the unpaid screen, and
 * sends fee reminders. isTutorAdmin picks between the admin and the student endpoints. Each
 * request runs on the io scheduler and reports back on the ui scheduler. The two fetches share one
 * progress dialog, which closes only after both loading flags are cleared. The search query and
 * page offset are fields read at request time, so callers set or reset them before fetching.
 * Failures pass the call's arguments to handleError under a tag that retryFailedRequest maps back
 * to the same call.
 */
package d.a.a.d.f.i.unpaid;

import android.os.Bundle;

import co.valmera.app.data.model.payments.transactions.FeeTransactionModel;
import co.valmera.app.data.model.payments.transactions.UnpaidSummaryModel;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import app.constants.AppConstants;
import app.constants.rx.SchedulerProvider;
import app.data.DataManager;

import io.reactivex.disposables.CompositeDisposable;

import io.reactivex.Observable;

import javax.inject.Inject;

public class UnpaidPresenter<V extends UnpaidView> extends BasePresenter<V> implements UnpaidContract<V> {
    /**
     * Not saved in any retry bundle, so a retried request uses whatever query is current at retry
     * time.
     */
    public String searchQuery;
    /**
     * Offset of the next page to request. It advances by 20 only after a full page arrives, and
     * resetOffset returns it to 0 for a fresh list.
     */
    public int offset = 0;

    /**
     * Paired with isSummaryLoading so onLoadFinished can tell when both concurrent loads have
     * ended.
     */
    public boolean isTransactionsLoading;
    public boolean isSummaryLoading;
    /**
     * Starts true so the first page counts as available. It becomes false once a page shorter than
     * 20 rows arrives.
     */
    public boolean hasMore = true;
    /**
     * True while a transaction page request is in flight; exposed through isShowingProgress.
     */
    public boolean showProgress = false;

    /**
     * Dismisses the dialog only when neither load is pending. For example, if the summary returns
     * while transactions are still loading, the dialog stays up until the transaction callback
     * runs this too.
     */
    public final void onLoadFinished() {
        if (!isTransactionsLoading && !isSummaryLoading) {
            getMvpView().dismissDialog();
        }
    }

    @Inject
    public UnpaidPresenter(DataManager dataManager,
                    SchedulerProvider schedulerProvider,
                    CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }



    /**
     * Stores the search text used as a filter by both the summary and the
     * transaction requests; null clears the filter.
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
        Observable<UnpaidSummaryModel> unpaidTransactionsSummaryObservable;
        // Admins filter by the caretakerTutorId argument, where -1 is sent as null. Other users
        // filter by DataManager's viewing student id instead, with the same -1-to-null mapping,
        // and caretakerTutorId is not used.
        if (isTutorAdmin()) {
            unpaidTransactionsSummaryObservable = getDataManager().getUnpaidFeeSummary(getDataManager().getAccessToken(), searchQuery, startDate, endDate, caretakerTutorId == -1 ? null : caretakerTutorId);
        } else {
            unpaidTransactionsSummaryObservable = getDataManager().getStudentUnpaidSummary(getDataManager().getAccessToken(), searchQuery, startDate, endDate, getDataManager().getViewingStudentId() == -1 ? null : getDataManager().getViewingStudentId());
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
                    // Cleared after showSummary so that onLoadFinished sees this load as finished.
                    isSummaryLoading = false;
                    onLoadFinished();
                }, throwable -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    isSummaryLoading = false;
                    onLoadFinished();
                    // Keeps the original arguments, including a raw -1 tutor id, under the keys
                    // that retryFailedRequest reads for the "API_SUMMARY" tag.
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
        // directly rather than through onLoadFinished.
        getMvpView().showProgressDialog();
        // Uses the same endpoint for admins and other users, with -1 for caretakerTutorId sent as
        // null.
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
        // must match those handlers exactly, and an unrecognised tag does nothing.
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
     * Fetches the next page of unpaid transactions, 20 per page, starting
     * at the current offset.
     */
    @Override
    public void fetchTransactions(String startDate, String endDate, int caretakerTutorId) {
        // Raises both the dialog and showProgress. The request uses the offset and searchQuery
        // fields as they are at this moment.
        isTransactionsLoading = true;
        getMvpView().showProgressDialog();
        setShowProgress(true);
        Observable<FeeTransactionModel> unpaidFeeNetworkObservable;
        if (isTutorAdmin()) {
            // The UNPAID transaction type restricts results to unpaid records. The page size of 20
            // must match the size checks in the success callback below.
            unpaidFeeNetworkObservable = getDataManager().getFeeTransactions(getDataManager().getAccessToken(), AppConstants.FEE_TRANSACTION_TYPE.UNPAID.getValue(), searchQuery, 20, offset, startDate, endDate, caretakerTutorId == -1 ? null : caretakerTutorId);
        } else {
            unpaidFeeNetworkObservable = getDataManager().getStudentFeeTransactions(getDataManager().getAccessToken(), AppConstants.FEE_TRANSACTION_TYPE.UNPAID.getValue(), searchQuery, 20, offset, startDate, endDate, getDataManager().getViewingStudentId() == -1 ? null : getDataManager().getViewingStudentId());
        }
        getCompositeDisposable().add(unpaidFeeNetworkObservable
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(feeTransactionModel -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    // A short page ends the list and leaves offset unchanged, while a full page
                    // advances it. For example, offset 0 with 20 rows gives offset 20 and hasMore
                    // true. A following page of 7 rows then sets hasMore false, with offset still
                    // 20.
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
