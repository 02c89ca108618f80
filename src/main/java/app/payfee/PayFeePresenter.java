/*
 * Declares the fee payment presenter: it holds a fee value, exposes token, title and refresh
 * lookups, and registers a completed payment with its installments.
 */
package app.payfee;

import app.home.ui.MvpView;

import java.util.ArrayList;

public interface PayFeePresenter<V extends PayFeeView> extends MvpView<V> {

    float getFee();

    void setFee(float fee);

    Integer onRefresh();

    String getAuthToken();

    String getPaymentTitle();

    void registerPayment(long amount, long handlingFee, Integer studentId, String paymentId, ArrayList<Integer> installments);
}
