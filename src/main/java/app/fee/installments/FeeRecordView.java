/*
 * Callbacks the presenter uses to show the record, report results and close the screen.
 */
package app.fee.installments;

import app.home.ui.BaseView;

public interface FeeRecordView extends BaseView {
    void showFeeRecord();

    void onRecordChanged();

    void showFetchError();

    void onRecordDeleted();

    void closeWithResult();

    void showMessage(String message);
}
