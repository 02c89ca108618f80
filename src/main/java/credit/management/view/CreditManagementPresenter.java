/*
 * Loads credit history in pages and tracks paging state. fetchCreditHistory checks connectivity,
 * sets loading, then requests pageSize items starting at offset. On success it clears loading,
 * updates hasMore and offset, and hands the total and page to the view. On failure it clears
 * loading and passes the error to handleError tagged API_CREDIT_HISTORY, which retryApiCall maps
 * back to a fetch. The scroll listener reads isLoading and isHasMore to decide when to ask for the
 * next page.
 */
package credit.management.view;

import android.os.Bundle;

import co.april2019.thc.R;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import app.data.DataManager;
import app.constants.CommonUtils;
import app.constants.rx.SchedulerProvider;
import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class CreditManagementPresenter<V extends CreditManagementMvpView> extends BasePresenter<V> implements CreditManagementMvpPresenter<V> {

    /**
     * True while a page request is in flight; the scroll listener checks it so it does not start a
     * second request.
     */
    public boolean loading;

    public boolean hasMore;
    /**
     * Index of the next item to request; it advances by pageSize only after a full page.
     */
    public int offset;
    public int pageSize;


    @Inject
    public CreditManagementPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);

        offset = 0;
        pageSize = 20;
        // hasMore starts true so the first page can be fetched before anything is known.
        hasMore = true;
        loading = false;

    }

    @Override
    public void retryApiCall(Bundle bundle, String apiTag) {
        switch (apiTag) {
            case "API_CREDIT_HISTORY":
                fetchCreditHistory();
                break;
        }
    }

    @Override
    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    @Override
    public void fetchCreditHistory() {
        // Without a connection no request is made and loading stays unchanged; only a toast is
        // shown.
        if (((CreditManagementMvpView) getView()).isNetworkConnected()) {
            ((CreditManagementMvpView) getView()).showProgressDialog();
            setLoading(true);

            getCompositeDisposable().add(getDataManager().getCredits(getDataManager().getAccessToken(), pageSize, offset)
                    .subscribeOn(getSchedulerProvider().io())
                    .observeOn(getSchedulerProvider().ui())
                    .subscribe(creditsModel -> {
                        if (!isViewAttached()) {
                            return;
                        }
                        setLoading(false);
                        // A page shorter than the page size is the last one
                        if(creditsModel.getCredit().getCreditsHistory().size() < pageSize){
                            setHasMore(false);
                        } else {
                            setHasMore(true);
                            // With pageSize 20, a first page of 20 moves offset from 0 to 20; a
                            // later page of 7 leaves offset at 20 and sets hasMore false.
                            offset += pageSize;
                        }

                        ((CreditManagementMvpView) getView()).dismissDialog();
                        ((CreditManagementMvpView) getView()).showCredits(creditsModel.getCredit().getTotalCredits(),
                                creditsModel.getCredit().getCreditsHistory());
                    }, throwable -> {
                        if (!isViewAttached()) {
                            return;
                        }
                        // Clearing loading on failure lets a later scroll or retry issue the
                        // request again.
                        setLoading(false);
                        ((CreditManagementMvpView) getView()).dismissDialog();
                        handleError((RetrofitException) throwable, null, "API_CREDIT_HISTORY");
                    }));
        } else {
            ((CreditManagementMvpView) getView()).showToast(R.string.no_internet_error);
        }
    }

    @Override
    public String formatDate(String date) {
        return CommonUtils.reformatIstDate(date, ((CreditManagementMvpView) getView()).getBaseActivity().getString(R.string.date_format_Z_gmt),
                ((CreditManagementMvpView) getView()).getBaseActivity().getString(R.string.date_format_month_full));
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    @Override
    public boolean isHasMore() {
        return hasMore;
    }

    @Override
    public boolean isLoading() {
        return loading;
    }
}
