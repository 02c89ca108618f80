package co.edu.app.ui.tutor.smsrecharge;

import co.valmera.app.ui.base.BasePresenter;

import app.constants.rx.SchedulerProvider;
import app.data.DataManager;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

/**
 * Presenter of the SMS recharge screen: the session and data layer of every presenter, nothing more yet.
 */
public class SmsRechargePresenter<V extends SmsRechargeMvpView> extends BasePresenter<V> implements SmsRechargeMvpPresenter<V> {

    /**
     * Dagger builds this through the constructor. All three arguments go unchanged to
     * BasePresenter, which holds the presenter's state.
     */
    @Inject
    public SmsRechargePresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }
}
