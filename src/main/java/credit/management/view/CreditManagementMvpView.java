/*
 * View contract for credit management: shows the total and a history page, reports connectivity,
 * shows toasts and supplies the activity for resource strings.
 */
package credit.management.view;

import co.valmera.app.data.model.credit.CreditsHistory;
import co.valmera.app.ui.base.BaseActivity;

import app.home.ui.BaseView;

import java.util.ArrayList;

public interface CreditManagementMvpView extends BaseView {
    void showCredits(String total, ArrayList<CreditsHistory> creditsHistories);

    BaseActivity getBaseActivity();

    boolean isNetworkConnected();

    void showToast(int resId);
}
