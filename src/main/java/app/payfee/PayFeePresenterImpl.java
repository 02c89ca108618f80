/*
 * Backs the fee payment screen. registerPayment posts the amount, handling fee, instalment ids and
 * payment transaction id for a fee detail through the DataManager, on the io scheduler with
 * results on the ui scheduler. Success shows the receipt and calls the view's onRetry. Failure
 * shows a payment error and hands the arguments to handleError under REGISTER_PAYMENT_API, which
 * retryApiCall reads back to resend. The fee field is plain state read and written through getFee
 * and setFee.
 */
package app.payfee;

import android.os.Bundle;

import co.valmera.app.data.network.retrofit.RetrofitException;

import app.data.DataManager;
import app.constants.rx.SchedulerProvider;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

import javax.inject.Inject;

public class PayFeePresenterImpl<V extends PayFeeView>
    extends co.valmera.app.ui.base.BasePresenter<V> implements PayFeePresenter<V> {

  /**
   * Starts at -1 until setFee is called.
   */
  public float fee = -1;

  @Inject
  public PayFeePresenterImpl(DataManager dataManager, SchedulerProvider schedulerProvider,
      CompositeDisposable compositeDisposable) {
    super(dataManager, schedulerProvider, compositeDisposable);
  }

  @Override
  public float getFee() {
    return fee;
  }

  @Override
  public void setFee(float fee) {
    this.fee = fee;
  }

  @Override
  public String getPaymentTitle() {
    return getDataManager().getPaymentTitle();
  }

  @Override
  public void registerPayment(final long amount, final long handlingFee, final Integer feeDetailId,
      final String paymentIntentId, ArrayList<Integer> installments) {
    getMvpView().showProgressDialog();

    getCompositeDisposable().add(getDataManager().payStudentFee(getDataManager().getAccessToken(), feeDetailId, buildRegisterParams(amount,handlingFee,paymentIntentId,installments))
        .subscribeOn(getSchedulerProvider().io())
        .observeOn(getSchedulerProvider().ui())
        .subscribe(registerFeeResponseModel -> {
          if (!isViewAttached()) {
            return;
          }
          getMvpView().dismissDialog();
          getMvpView().showFeeReceipt();
          getMvpView().onRetry();
        }, throwable -> {

          if (!isViewAttached()) {
            return;
          }

          getMvpView().showPaymentError();

          getMvpView().dismissDialog();
          Bundle params = new Bundle();
          params.putLong("param_amout", amount);
          params.putLong("param_handling_fee", handlingFee);
          // A Bundle cannot store a null int, so a null id is saved as -1; retryApiCall turns -1
          // back into null.
          params.putInt("param_student_id", feeDetailId == null ? -1 : feeDetailId);
          params.putString("param_payment_id", paymentIntentId);
          params.putIntegerArrayList("PARAM_INSTALLMENT_LIST",installments);

          handleError((RetrofitException) throwable, params, "REGISTER_PAYMENT_API");
        })

    );

  }

  @Override
  public void retryApiCall(Bundle params, String tag) {
    switch (tag) {
      case "REGISTER_PAYMENT_API":
        // A missing key reads as getInt's default 0, not -1, so only an explicitly stored -1 maps
        // back to null.
        int studentId = params.getInt("param_student_id");
        registerPayment(params.getLong("param_amout"),
            params.getLong("param_handling_fee"),
            studentId == -1 ? null : studentId,
            params.getString("param_payment_id"),
            params.getIntegerArrayList("PARAM_INSTALLMENT_LIST"));
        break;
    }
  }

  @Override
  public Integer onRefresh() {
    // Tutors get null; other users get the viewing student id held by the DataManager.
    if (isTutor()) {
      return null;
    } else {
      return getDataManager().getViewingStudentId();
    }
  }

  @Override
  public String getAuthToken() {
    return getDataManager().getAuthToken();
  }

  /**
   * Example: amount 5000, handlingFee 150, instalments [3, 4] and id "pi" give
   * {"amount":5000,"handlingFee":150,"instalments":[3,4],"paymentTransactionId":"pi"}.
   */
  public final JsonObject buildRegisterParams(long amount, long handlingFee, String paymentIntentId, ArrayList<Integer> instalmentList) {

    JsonObject registerParams = new JsonObject();
    registerParams.addProperty("amount",amount);
    registerParams.addProperty("handlingFee",handlingFee);

    JsonArray installmentsJsonArray = new JsonArray();
    for (Integer instalment : instalmentList) {
      installmentsJsonArray.add(instalment);
    }
    registerParams.add("instalments",installmentsJsonArray);
    registerParams.addProperty("paymentTransactionId",paymentIntentId);

    return registerParams;

  }
}
