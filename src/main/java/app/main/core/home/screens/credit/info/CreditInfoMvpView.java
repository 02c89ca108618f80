/*
 * View callbacks the credit info presenter calls when a fetch succeeds or fails.
 */
package app.main.core.home.screens.credit.info;

import co.valmera.app.data.model.credit.CreditInfo;

import app.home.ui.BaseView;

public interface CreditInfoMvpView extends BaseView {
    void showCreditInfo(CreditInfo creditInfo);

    void hideCreditValuesError();
}
