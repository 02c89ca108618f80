/*
 * Serves the batch details screen. It answers whether the stored organization has the resources
 * feature, and it fetches a batch's tab settings. The fetch shows a progress dialog, runs on the
 * io scheduler and delivers on the ui scheduler. Failures go to handleError with the batch code,
 * so retryApiCall can rerun loadTabSettings with it.
 */
package d.a.a.d.e.batchdetails;

import android.os.Bundle;

import co.valmera.app.data.model.login_signup_otp.OrganizationDetails;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import app.data.DataManager;
import app.constants.AppConstants;
import app.constants.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class BatchDetailsPresenter<V extends BatchDetailsView>
        extends BasePresenter<V> implements BatchDetailsMvpPresenter<V> {

    @Inject
    public BatchDetailsPresenter(DataManager dataManager,
                                 SchedulerProvider schedulerProvider,
                                 CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public boolean isResourcesEnabled() {
        // With no stored organization details the answer is false. Otherwise the feature field
        // must equal the YES status value, and any other value counts as disabled.
        OrganizationDetails organizationDetails = getOrganization();
        return organizationDetails != null &&
                organizationDetails.getIsResourcesFeature() == AppConstants.STATUS.YES.getValue();
    }

    @Override
    public void retryApiCall(Bundle bundle, String apiName) {
        // Only API_TAB_SETTINGS is retried; any other name is ignored.
        if (apiName.equals("API_TAB_SETTINGS")) {
            loadTabSettings(bundle.getString("PARAM_BATCH_CODE"));
        }
    }

    @Override
    public void loadTabSettings(String batchCode) {
        ((BatchDetailsView) getMvpView()).showProgressDialog();
        getCompositeDisposable().add(getDataRepository().getBatchTabSettings(getDataRepository().getAccessToken(), batchCode)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(
                        (response) -> {
                            // The response goes to the view unchanged, and only while a view is
                            // attached.
                            if (isViewAttached()) {
                                ((BatchDetailsView) getMvpView()).dismissDialog();
                                ((BatchDetailsView) getMvpView()).showTabSettings(response);
                            }
                        },
                        throwable -> {
                            if (isViewAttached()) {
                                ((BatchDetailsView) getMvpView()).dismissDialog();
                                // The batch code is the only argument kept, under the key
                                // retryApiCall reads.
                                Bundle bundle = new Bundle();
                                bundle.putString("PARAM_BATCH_CODE", batchCode);
                                handleError((RetrofitException) throwable, bundle, "API_TAB_SETTINGS");
                            }
                        }
                )
        );
    }
}
