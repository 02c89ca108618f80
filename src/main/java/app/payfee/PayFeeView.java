/*
 * Screen callbacks for the fee payment flow: payment failure and receipt display.
 */
package app.payfee;

import app.home.ui.BaseView;

public interface PayFeeView extends BaseView {

    void showPaymentError();

    void showFeeReceipt();
}
