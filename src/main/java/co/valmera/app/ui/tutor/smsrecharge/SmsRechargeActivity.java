/*
 * Attaches the injected SMS recharge presenter to this screen once the activity component has
 * injected it, and detaches it in onDestroy before the activity is torn down.
 */
package co.valmera.app.ui.tutor.smsrecharge;

import android.os.Bundle;

import co.valmera.app.ui.base.BaseActivity;

import co.edu.app.ui.tutor.smsrecharge.SmsRechargeMvpPresenter;
import co.edu.app.ui.tutor.smsrecharge.SmsRechargeMvpView;

import javax.inject.Inject;

/**
 * The tutor's SMS recharge screen, as far as the first commit has it: injected, with its presenter
 * attached.
 */
public class SmsRechargeActivity extends BaseActivity implements SmsRechargeMvpView {

    @Inject
    public SmsRechargeMvpPresenter<SmsRechargeMvpView> presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before setView, which dereferences the injected presenter field.
        getActivityComponent().injectSmsRechargeActivity(this);
        presenter.setView(this);
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }
}
