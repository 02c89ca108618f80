/*
 * View contract for the fee-record screen, adding a callback to show loaded structures.
 */
package app.tutor.payments.feerecord;

import app.home.ui.BaseView;

public interface FeeRecordMvpView extends BaseView {
    void showStructures();
}
