/*
 * Declares the presenter operation that sends a tutor's tax details from FeeSettings to the
 * server.
 */
package app.feemanagement.taxdetails;

import co.valmera.app.data.model.payments.settings.FeeSettings;

import app.home.ui.MvpView;

public interface TaxDetailsPresenter<V extends TaxDetailsView> extends MvpView<V> {
    void updateTaxDetails(FeeSettings feeSettings, int caretakerTutorId);

}
