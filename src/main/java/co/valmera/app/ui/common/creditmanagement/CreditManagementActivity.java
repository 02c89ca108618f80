/*
 * Shows the user's credit total and a paged credit history from an injected presenter. onCreate
 * binds the views, connects the history list to an adapter that also holds the presenter, and asks
 * for the first page. Each showCredits call replaces the total and appends its page of history. A
 * scroll listener given this activity drives further pages, and the redeem action opens the
 * help-desk chat for the user's type unless the total is empty or zero.
 */
package co.valmera.app.ui.common.creditmanagement;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.april2019.thc.R;
import co.valmera.app.data.model.credit.CreditsHistory;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.common.creditmanagement.info.CreditInfoActivity;

import app.constants.DeeplinkRouter;

import credit.management.view.CreditManagementMvpPresenter;
import credit.management.view.CreditManagementMvpView;
import credit.management.view.CreditManagementScrollListener;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * The user's credits: the total and their history, a page at a time as the list scrolls; redeem
 * asks the help desk, and the info button shows what credits are worth.
 */
public class CreditManagementActivity extends BaseActivity implements CreditManagementMvpView {

    @Inject
    public CreditManagementMvpPresenter<CreditManagementMvpView> presenter;

    public TextView tv_total_credits;
    public TextView tv_no_credits;
    public RecyclerView rv_credit_history;
    public View tv_redeem;
    public View iv_credit_info;

    /**
     * Last total received by showCredits, kept as text; onRedeemClicked reads it.
     */
    public String totalCredits;
    public final ArrayList<CreditsHistory> history = new ArrayList<>();
    public CreditHistoryAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_management);
        // Views are bound against the window's decor view, and the returned unbinder is handed to
        // the base activity.
        setUnbinder(new CreditManagementActivity_ViewBinding(this, getWindow().getDecorView()));
        getActivityComponent().injectCreditManagementActivity(this);
        presenter.setView(this);
        adapter = new CreditHistoryAdapter(history, presenter);
        rv_credit_history.setLayoutManager(new LinearLayoutManager(this));
        rv_credit_history.setAdapter(adapter);
        rv_credit_history.addOnScrollListener(new CreditManagementScrollListener(this));
        iv_credit_info.setOnClickListener(v -> startActivity(new Intent(this, CreditInfoActivity.class)));
        presenter.fetchCreditHistory();
    }

    @Override
    public void showCredits(String total, ArrayList<CreditsHistory> creditsHistories) {
        totalCredits = total;
        tv_total_credits.setText(total);
        // History pages are appended while the total is overwritten, so the total shown is always
        // the one from the latest response.
        history.addAll(creditsHistories);
        adapter.notifyDataSetChanged();
        tv_no_credits.setVisibility(history.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Credits are redeemed through the help desk; with none there is nothing to redeem.
     */
    public void onRedeemClicked() {
        // Only an empty string or exactly "0" counts as no credits: "0" shows the toast, while
        // "15" opens the chat.
        if (TextUtils.isEmpty(totalCredits) || "0".equals(totalCredits)) {
            showToast(R.string.no_credits_to_redeem);
            return;
        }
        DeeplinkRouter.INSTANCE.showChat(this, presenter.getUser().getType());
    }

    @Override
    public BaseActivity getBaseActivity() {
        return this;
    }

    @Override
    public boolean isNetworkConnected() {
        // Delegates to BaseActivity.isActive().
        return isActive();
    }

    @Override
    public void showToast(int resId) {
        // Resolves the string resource and calls the String overload from the base class.
        showToast(getString(resId));
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }
}
