/*
 * Shows what credits are worth. onCreate binds the views, attaches the injected presenter and asks
 * it for the credit values. The answer comes back through showCreditInfo, which fills and shows
 * the values block, or through hideCreditValuesError, which hides it.
 */
package co.valmera.app.ui.common.creditmanagement.info;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import co.april2019.thc.R;
import co.valmera.app.data.model.credit.CreditInfo;
import co.valmera.app.ui.base.BaseActivity;

import app.main.core.home.screens.credit.info.CreditInfoMvpPresenter;
import app.main.core.home.screens.credit.info.CreditInfoMvpView;

import javax.inject.Inject;

/**
 * What credits are worth, opened from the credits screen.
 */
public class CreditInfoActivity extends BaseActivity implements CreditInfoMvpView {

    @Inject
    public CreditInfoMvpPresenter<CreditInfoMvpView> presenter;

    public View ll_credit_values;
    public TextView tv_credit_value;
    public TextView tv_credit_description;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_info);
        setUnbinder(new CreditInfoActivity_ViewBinding(this, getWindow().getDecorView()));
        getActivityComponent().injectCreditInfoActivity(this);
        presenter.setView(this);
        presenter.fetchCreditValues();
    }

    @Override
    public void showCreditInfo(CreditInfo creditInfo) {
        // The block is made visible on every answer, which undoes an earlier
        // hideCreditValuesError.
        ll_credit_values.setVisibility(View.VISIBLE);
        tv_credit_value.setText(creditInfo.getCreditValue());
        tv_credit_description.setText(creditInfo.getDescription());
    }

    @Override
    public void hideCreditValuesError() {
        ll_credit_values.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }
}
