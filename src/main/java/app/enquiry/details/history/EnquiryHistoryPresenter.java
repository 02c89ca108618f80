/*
 * Loads an enquiry's history page by page and hands each page to the view. loadHistory requests
 * pageSize entries from offset, and the response advances offset or clears hasMoreItems. The
 * scroll listener reads isLoadingMore and isHasMoreItems to decide whether to call loadHistory
 * again. A failed request stores its arguments in a Bundle so that onRetry can repeat it.
 */
package app.enquiry.details.history;

import android.os.Bundle;

import co.april2019.thc.R;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import app.constants.AppConstants;
import app.constants.CommonUtils;
import app.constants.rx.SchedulerProvider;
import app.data.DataManager;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class EnquiryHistoryPresenter<V extends EnquiryHistoryMvpView> extends BasePresenter<V> implements EnquiryHistoryMvpPresenter<V> {
    /**
     * Index of the next entry to request. It grows by pageSize only after a full page arrives.
     */
    public int offset = 0;
    /**
     * Page size sent to the API and also the threshold for deciding whether more pages exist.
     */
    public int pageSize = 25;

    /**
     * Starts true so the first scroll-triggered load is allowed.
     */
    public boolean hasMoreItems = true;
    /**
     * Set true when a request starts and false when its answer comes.
     */
    public boolean loadingMore = false;

    @Inject
    public EnquiryHistoryPresenter(DataManager dataManager,
                                   SchedulerProvider schedulerProvider,
                                   CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public String formatHistoryDate(String createdAt) {
        // The input pattern comes from a string resource, and the output looks like time, then a
        // bullet character, then the date. It needs an attached view, because the resources come
        // from the view's activity.
        return CommonUtils.reformatIstDate(createdAt, getMvpView().getBaseActivity().getString(R.string.date_format_Z_gmt),
                "hh:mm a " + getMvpView().getBaseActivity().getString(R.string.unicode_bullet_black) + " dd MMM yyyy");
    }

    @Override
    public void onRetry(Bundle bundle, String apiTag) {
        // Repeats a failed history load with the same keys the error handler wrote, so those key
        // strings must stay in step.
        if (apiTag.equals("API_ENQUIRY_HISTORY")) {
            loadHistory(bundle.getInt("PARAM_ENQUIRY_ID"),
                    bundle.getInt("ENQUIRY_CARETAKER_TUTOR_ID"));
        }
    }

    @Override
    public void loadHistory(final int enquiryId, final int caretakerTutorId) {
        getMvpView().showProgressDialog();
        // Raised before subscribing, so scrolls that arrive while the request is in flight do not
        // start a second load of the same offset.
        setLoadingMore(true);
        // A caretaker id of -1 is sent as null, so the request then carries no caretaker value.
        getCompositeDisposable().add(
                getApiService().getEnquiryHistory(getApiService().getAccessToken(), enquiryId,
                        pageSize, offset, caretakerTutorId == -1 ? null : caretakerTutorId)
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(
                                s -> {
                                    // Cleared before the attached-view check, so the flag does not
                                    // stay set after the view goes away.
                                    setLoadingMore(false);
                                    if (!isViewAttached()) {
                                        return;
                                    }
                                    // A page shorter than the page size means there is nothing more to load
                                    if (s.getEnquiryHistoryList().size() < pageSize) {
                                        // With pageSize 25 and offset 0, a page of 25 moves offset
                                        // to 25 and keeps loading on. A following page of 10
                                        // clears hasMoreItems and leaves offset at 25.
                                        setHasMoreItems(false);
                                    } else {
                                        offset += pageSize;
                                        setHasMoreItems(true);
                                    }
                                    getMvpView().dismissDialog();
                                    getMvpView().showEnquiryHistory(s.getEnquiryHistoryList());
                                }, throwable -> {
                                    setLoadingMore(false);
                                    if (!isViewAttached()) {
                                        return;
                                    }
                                    getMvpView().dismissDialog();
                                    // Keeps the original request arguments for onRetry.
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("PARAM_ENQUIRY_ID", enquiryId);
                                    bundle.putInt("ENQUIRY_CARETAKER_TUTOR_ID", caretakerTutorId);
                                    // Only a RetrofitException carries a code; any other
                                    // throwable is reported as a general error.
                                    handleError(throwable instanceof RetrofitException ? (RetrofitException) throwable : null, bundle,
                                            "API_ENQUIRY_HISTORY");
                                }));
    }

    public void setHasMoreItems(boolean hasMoreItems) {
        this.hasMoreItems = hasMoreItems;
    }

    @Override
    public boolean isHasMoreItems() {
        return hasMoreItems;
    }

    @Override
    public boolean isLoadingMore() {
        return loadingMore;
    }

    @Override
    public int getCaretakerTutorId() {
        // Only a tutor user has a caretaker id of their own. Any other role gets -1.
        if (getApiService().getCurrentUserType() == AppConstants.ROLE_TYPE.TUTOR.getValue()) {
            return getApiService().getCurrentTutorId();
        } else {
            return -1;
        }
    }

    @Override
    public void setLoadingMore(boolean loadingMore) {
        this.loadingMore = loadingMore;
    }

    /**
     * The tutor whose enquiries the list shows (the caretaker tab chosen there).
     */
    @Override
    public int getEnquiryCaretakerTutorId() {
        return getDataManager().getEnquiryCaretakerTutorId();
    }
}
