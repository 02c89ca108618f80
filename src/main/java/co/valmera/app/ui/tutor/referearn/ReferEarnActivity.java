/*
 * Shows the user's mobile number as the referral code and shares a message built around a store
 * link that embeds the app's package name and that same number. The presenter is injected and
 * attached in onCreate and detached in onDestroy.
 */
package co.valmera.app.ui.tutor.referearn;

import android.os.Bundle;
import android.widget.TextView;

import co.april2019.thc.R;
import co.valmera.app.ui.base.BaseActivity;

import app.constants.AppHelper;
import app.home.ui.BaseView;
import app.home.ui.MvpView;

import javax.inject.Inject;

/**
 * Refer and earn: the user's referral code (the registered mobile number) and a share of the app's
 * store link that carries it.
 */
public class ReferEarnActivity extends BaseActivity {

    @Inject
    public MvpView<BaseView> presenter;

    public TextView tv_refer_code;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refer_earn);
        setUnbinder(new ReferEarnActivity_ViewBinding(this, getWindow().getDecorView()));
        getActivityComponent().injectReferEarnActivity(this);
        presenter.setView(this);
        tv_refer_code.setText(presenter.getCurrentUserMobile());
    }

    public void onShareClicked() {
        // The link resource takes two arguments in order, the package name and the mobile number;
        // the finished link then becomes the argument of the share text resource.
        String link = getString(R.string.refer_store_link, getPackageName(), presenter.getCurrentUserMobile());
        AppHelper.getInstance().shareText(getString(R.string.refer_share_text, link), this);
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }
}
