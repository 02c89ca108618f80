/*
 * Presenter contract for the credit info screen, exposing one fetch of credit values.
 */
package app.main.core.home.screens.credit.info;

import app.home.ui.MvpView;

public interface CreditInfoMvpPresenter<V extends CreditInfoMvpView> extends MvpView<V> {
    void fetchCreditValues();
}
