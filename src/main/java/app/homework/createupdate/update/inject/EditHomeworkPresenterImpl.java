/*
 * Fetches one homework's detail for the edit screen and passes it to the attached view.
 * setHomeworkCode and setHomeworkId store the keys that loadHomeworkDetail sends, with the access
 * token, to DataManager.getHomeworkDetail. The call runs on the io scheduler and its result is
 * handled on the ui scheduler. Failures go to handleError under the API_HW_DETAILS tag, and
 * retryApi maps that tag back to loadHomeworkDetail.
 */
package app.homework.createupdate.update.inject;

import android.os.Bundle;

import app.constants.rx.SchedulerProvider;
import app.data.DataManager;

import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class EditHomeworkPresenterImpl<V extends EditHomeworkView> extends BasePresenter<V>
        implements EditHomeworkPresenter<V> {

    @Inject
    public EditHomeworkPresenterImpl(DataManager dataManager, SchedulerProvider schedulerProvider,
                                     CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    /**
     * Both keys start unset (null and 0) and are read when loadHomeworkDetail builds the request,
     * so they must be set before it runs.
     */
    public String homeworkCode;
    public int homeworkId;

    @Override
    public void retryApi(Bundle bundle, String apiTag) {
        // Only API_HW_DETAILS repeats a request; any other tag does nothing.
        switch (apiTag) {
            case "API_HW_DETAILS":
                loadHomeworkDetail();
                break;

        }
    }

    @Override
    public void setHomeworkCode(String batchCode) {
        this.homeworkCode = batchCode;
    }

    @Override
    public void setHomeworkId(int id) {
        this.homeworkId = id;
    }

    @Override
    public void loadHomeworkDetail() {
        getMvpView().showProgressDialog();
        // The subscription is added to the CompositeDisposable given to the constructor, and the
        // last request argument is passed as a null Integer.
        getCompositeDisposable().add(getDataManager()
                .getHomeworkDetail(getDataManager().getAccessToken(), getHomeworkCode(),
                        homeworkId, (Integer) null)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(responseModel -> {
                    // Nothing is shown if the view detached before the response arrived.
                    if (!isViewAttached()) {
                        return;
                    }

                    getMvpView().dismissDialog();
                    // Unwraps the response in two steps, first the detail data and then the detail
                    // itself, before giving it to the view.
                    getMvpView().showHomeworkDetail(responseModel.getHomeworkDetailData().getHomeworkDetail());

                }, throwable -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    getMvpView().dismissDialog();
                    handleError((RetrofitException) throwable, null, "API_HW_DETAILS");

                })

        );
    }

    @Override
    public String getHomeworkCode() {
        return homeworkCode;
    }
}
