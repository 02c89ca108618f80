/*
 * Debounced click handler that forwards each accepted click to
 * CreditManagementActivity.onRedeemClicked; DebouncingOnClickListener filters rapid repeat clicks
 * before doClick runs.
 */
package credit.management.view;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import co.valmera.app.ui.common.creditmanagement.CreditManagementActivity;
import co.valmera.app.ui.common.creditmanagement.CreditManagementActivity_ViewBinding;

public class CreditManagementActivity_RedeemClickListener extends DebouncingOnClickListener {
    public final CreditManagementActivity_ViewBinding binding;
    public final CreditManagementActivity activity;

    public CreditManagementActivity_RedeemClickListener(CreditManagementActivity_ViewBinding binding, CreditManagementActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onRedeemClicked();
    }
}
