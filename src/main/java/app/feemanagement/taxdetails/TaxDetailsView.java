/*
 * Extends the base view with a callback that displays tax details once they are saved.
 */
package app.feemanagement.taxdetails;

import co.valmera.app.data.model.payments.settings.FeeSettings;

import app.home.ui.BaseView;

public interface TaxDetailsView extends BaseView {
    void showTaxDetails(FeeSettings feeSettings);
}
