/*
 * Loads paid fee transactions in pages of 20 and a paid summary for a date range, choosing tutor
 * or student requests by isTutor. The two loads share one progress dialog: each sets its own flag,
 * and hideProgressIfDone dismisses the dialog only after both have cleared. Failures save the
 * dates and tutor id in a bundle under a tag that retryApiCall uses to rerun the matching load.
 * Offset and hasMore carry paging between calls, and resetOffset starts again from the first page.
 */
package feerecord.paid;

import android.os.Bundle;

import co.valmera.app.data.model.payments.transactions.FeeTransactionModel;
import co.valmera.app.data.model.payments.transactions.PaidSummaryModel;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import app.constants.AppConstants;
import app.data.DataManager;
import app.constants.rx.SchedulerProvider;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class PaidPresenter<V extends PaidMvpView> extends BasePresenter<V> implements PaidMvpPresenter<V> {

    public String searchQuery;
    /**
     * Per-request flags used only to decide when the shared progress dialog can close.
     */
    public boolean transactionsLoading;
    public boolean summaryLoading;
    public int offset = 0;
    public boolean hasMore = true;
    /**
     * Paging guard read through isLoading, separate from the dialog flags.
     */
    public boolean loading = false;

    @Inject
    public PaidPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void retryApiCall(Bundle bundle, String apiTag) {
        if (apiTag.equals("API_SUMMARY")) {
            // These tags match the ones the two loads pass to handleError.
            loadSummary(bundle.getString("PARAM_START_DATE"), bundle.getString("PARAM_END_DATE"), bundle.getInt("CARETAKER_TUTOR_ID"));
        } else if (apiTag.equals("API_TRANSACTIONS")) {
            loadTransactions(bundle.getString("PARAM_START_DATE"), bundle.getString("PARAM_END_DATE"), bundle.getInt("CARETAKER_TUTOR_ID"));
        }
    }

    @Override
    public void loadTransactions(String startDate, String endDate, int tutorId) {
        transactionsLoading = true;
        ((PaidMvpView) getMvpView()).showProgressDialog();
        setLoading(true);
        Observable<FeeTransactionModel> obs;
        // Tutors query by tutorId; otherwise the data manager's viewing student id is used
        // instead. In both cases a value of -1 is sent as null.
        if (isTutor()) {
            obs = getDataManager().getFeeTransactions(getDataManager().getAccessToken(), AppConstants.FEE_TRANSACTION_TYPE.PAID.getValue(), searchQuery, 20, offset
                    , startDate, endDate, tutorId == -1 ? null : tutorId);
        } else {
            obs = getDataManager().getStudentFeeTransactionList(getDataManager().getAccessToken(), AppConstants.FEE_TRANSACTION_TYPE.PAID.getValue(), searchQuery, 20, offset
                    , startDate, endDate, getDataManager().getViewingStudentId() == -1 ? null : getDataManager().getViewingStudentId());
        }
        getCompositeDisposable().add(obs.subscribeOn(getSchedulerProvider().io()).observeOn(getSchedulerProvider().ui()).subscribe(feeTransactionModel -> {
            if (!isViewAttached()) {
                return;
            }
            // A full page of 20 moves offset from 0 to 20; a page of 13 leaves offset and clears
            // hasMore.
            if (feeTransactionModel.getTransactionList().size() < 20) {
                setHasMore(false);
            } else {
                setHasMore(true);
                offset += 20;
            }
            // Cleared before hideProgressIfDone so it sees this request as finished.
            transactionsLoading = false;
            hideProgressIfDone();
            setLoading(false);
            ((PaidMvpView) getMvpView()).showTransactions(feeTransactionModel.getTransactionList());
        }, throwable -> {
            if (!isViewAttached()) {
                return;
            }
            transactionsLoading = false;
            hideProgressIfDone();
            setLoading(false);
            Bundle bundle = new Bundle();
            bundle.putString("PARAM_START_DATE", startDate);
            bundle.putString("PARAM_END_DATE", endDate);
            // tutorId is saved even on the student path so the retry calls this method with the
            // same arguments.
            bundle.putInt("CARETAKER_TUTOR_ID", tutorId);
            handleError((RetrofitException) throwable, bundle, "API_TRANSACTIONS");
        }));
    }

    @Override
    public void loadSummary(String startDate, String endDate, int tutorId) {
        summaryLoading = true;
        ((PaidMvpView) getMvpView()).showProgressDialog();
        Observable<PaidSummaryModel> obs;
        // The summary takes the same search text and dates but has no paging.
        if (isTutor()) {
            obs = getDataManager().getPaidFeeSummary(getDataManager().getAccessToken(), searchQuery, startDate, endDate,
                    tutorId == -1 ? null : tutorId);
        } else {
            obs = getDataManager().getStudentPaidFees(getDataManager().getAccessToken(), searchQuery, startDate, endDate,
                    getDataManager().getViewingStudentId() == -1 ? null : getDataManager().getViewingStudentId());
        }
        getCompositeDisposable().add(obs.subscribeOn(getSchedulerProvider().io()).observeOn(getSchedulerProvider().ui()).subscribe(pendingSummaryModel -> {
            if (!isViewAttached()) {
                return;
            }
            ((PaidMvpView) getMvpView()).showSummary(pendingSummaryModel);
            // Cleared after the summary is shown; the dialog closes only if transactions are also
            // done.
            summaryLoading = false;
            hideProgressIfDone();
        }, throwable -> {
            if (!isViewAttached()) {
                return;
            }
            summaryLoading = false;
            hideProgressIfDone();
            Bundle bundle = new Bundle();
            bundle.putString("PARAM_START_DATE", startDate);
            bundle.putString("PARAM_END_DATE", endDate);
            bundle.putInt("CARETAKER_TUTOR_ID", tutorId);
            handleError((RetrofitException) throwable, bundle, "API_SUMMARY");
        }));
    }

    // Hides the progress dialog once both the transactions and the summary have finished loading
    public final void hideProgressIfDone() {
        // If the summary returns first, transactionsLoading is still true and the dialog stays;
        // when transactions finish, both are false and it is dismissed.
        if (!transactionsLoading && !summaryLoading) {
            ((PaidMvpView) getMvpView()).dismissDialog();
        }
    }

    @Override
    public void resetOffset() {
        // Only the offset is reset; hasMore keeps its value until the next response.
        offset = 0;
    }

    @Override
    public void setSearchQuery(String query) {
        // Used by the next transaction and summary loads.
        searchQuery = query;
    }

    @Override
    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean more) {
        hasMore = more;
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    public void setLoading(boolean isLoading) {
        loading = isLoading;
    }
}
