/*
 * Sends the add and remove requests for co-owners, caretakers and enquiry caretakers, and reports
 * each outcome back to the attached view. Every request follows the same path. It shows a progress
 * dialog, builds any JSON body from the arguments and the view's country code, then runs the
 * DataManager call on the io scheduler and delivers the result on the ui scheduler. The
 * subscription is kept in the shared CompositeDisposable. On failure, the arguments are saved in a
 * Bundle under a tag. retryRequest reads that Bundle back and repeats the same call, so the keys
 * and tags used in each error branch must match the ones in its switch.
 */
package app.tutor.batchdetails.settings.coowner;

import android.os.Bundle;

import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import app.data.DataManager;

import app.constants.rx.SchedulerProvider;

import com.google.gson.JsonObject;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class CownerDetailsPresenter<V extends CownerDetailsMvpView> extends BasePresenter<V> implements CownerDetailsMvpPresenter<V> {

    @Inject
    public CownerDetailsPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void deleteCaretaker(int cownerId) {
        // The dialog is shown before the request starts. Every result branch below dismisses it,
        // unless the view has already been detached by then.
        getMvpView().showProgressDialog();
        // The subscription is added to the shared CompositeDisposable so that it can be cleared
        // together with the presenter's other requests.
        getCompositeDisposable().add(getDataManager()
                .removeFeeCaretaker(getDataManager().getAccessToken(), cownerId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(baseResponseModel -> {
                    // A response that arrives after the view is detached is dropped. Neither the
                    // dialog nor the callbacks are touched then.
                    if (!isViewAttached()) {
                        return;
                    }
                    getMvpView().dismissDialog();
                    getMvpView().onCaretakerDeleted();
                }, error -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    getMvpView().dismissDialog();
                    // The id is saved under param_cowner_id so that retryRequest can rebuild this
                    // exact call from the Bundle.
                    Bundle argums = new Bundle();
                    argums.putInt("param_cowner_id", cownerId);
                    // The tag tells retryRequest which method to call again. It must stay equal to
                    // the case label there.
                    handleError((RetrofitException)
                            error, argums, "API_DELETE_CARETAKER");
                }));
    }

    /**
     * Builds the body for removing a co-owner. For example, an id of 7 gives {"coownerId":7}.
     */
    public final JsonObject buildCownerIdParams(int cownerId){
        JsonObject jssonob = new JsonObject();
        jssonob.addProperty("coownerId", Integer.valueOf(cownerId));
        return jssonob;
    }

    @Override
    public void addCowner(String batchCode, String name, String mobile) {
        // buildCownerParams on the next line reads the country code from the view, so the view
        // must be attached when this method is called.
        getMvpView().showProgressDialog();
        getCompositeDisposable().add(getDataManager()
                .addCoowners(getDataManager().getAccessToken(), batchCode, buildCownerParams(name, mobile))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(baseResModel -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    getMvpView().dismissDialog();
                    // On success the view is told twice, first through onCownerAddedSuccess and
                    // then through onCownerAdded, in that order.
                    getMvpView().onCownerAddedSuccess();
                    getMvpView().onCownerAdded();
                }, error -> {
                    if (!isViewAttached()){
                        return;
                    }
                    getMvpView().dismissDialog();
                    // The batch code, name and mobile are all kept so that a retry sends the same
                    // co-owner again.
                    Bundle arguments = new Bundle();
                    arguments.putString("param_batch_code", batchCode);
                    arguments.putString("param_name", name);
                    arguments.putString("param_mobile", mobile);
                    handleError((RetrofitException) error, arguments, "Add_Cowner_API");
                }));
    }

    @Override
    public void addCaretaker(String name, String mobileNumber) {
        // Unlike addCowner, this request takes no batch code. The body holds only the name and the
        // contact details.
        getMvpView().showProgressDialog();
        getCompositeDisposable().add(getDataManager()
                .addFeeCaretaker(getDataManager().getAccessToken(), buildCaretakerParams(name, mobileNumber))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(baseRespModel -> {
                    if (!isViewAttached()){
                        return;
                    }
                    getMvpView().dismissDialog();
                    getMvpView().onCaretakerAdded();
                }, error -> {
                    if (!isViewAttached()){
                        return;
                    }
                    getMvpView().dismissDialog();
                    Bundle argums = new Bundle();
                    argums.putString("param_name",name);
                    argums.putString("param_mobile",mobileNumber);
                    handleError((RetrofitException)
                            error, argums, "API_ADD_CARETAKER");
                }));
    }

    @Override
    public void deleteEnquiryCaretaker(int cownerId) {
        // The same flow as deleteCaretaker, but it uses the enquiry caretaker endpoint and its own
        // retry tag.
        getMvpView().showProgressDialog();
        getCompositeDisposable().add(getDataManager()
                .removeEnquiryCaretaker(getDataManager().getAccessToken(), cownerId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(baseResModel -> {
                    if (!isViewAttached()){
                        return;
                    }
                    getMvpView().dismissDialog();
                    getMvpView().onEnquiryCaretakerDeleted();
                }, error -> {
                    if (!isViewAttached()){
                        return;
                    }
                    getMvpView().dismissDialog();
                    Bundle argums = new Bundle();
                    argums.putInt("param_cowner_id",cownerId);
                    handleError((RetrofitException)
                            error, argums, "API_DELETE_ENQUIRY_CARETAKER");
                }));
    }

    @Override
    public void addEnquiryCaretaker(String name, String mobileNumber) {
        // The body has the same nested layout as addCaretaker, built by
        // buildEnquiryCaretakerParams.
        getMvpView().showProgressDialog();
        getCompositeDisposable().add(getDataManager()
                .addEnquiryCaretaker(getDataManager().getAccessToken(),buildEnquiryCaretakerParams(name, mobileNumber))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(baseResModel -> {
                    if (!isViewAttached()){
                        return;
                    }
                    getMvpView().dismissDialog();
                    getMvpView().onEnquiryCaretakerAdded();
                }, error -> {
                    if (!isViewAttached()){
                        return;
                    }
                    getMvpView().dismissDialog();
                    Bundle argums = new Bundle();
                    argums.putString("param_name",name);
                    argums.putString("param_mobile",mobileNumber);
                    handleError((RetrofitException)
                            error, argums, "API_ADD_ENQUIRY_CARETAKER");
                }));
    }


    /**
     * Nests the phone details under "contact". For example, ("Ann", "98765") with the view's code
     * c gives {"name":"Ann","contact":{"mobile":"98765","countryCode":c}}.
     */
    public final JsonObject buildCaretakerParams(String name, String mobileNumber){
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("name",name);
        JsonObject high = new JsonObject();
        high.addProperty("mobile",mobileNumber);
        high.addProperty("countryCode",getMvpView().getCountryCode());
        jsonObject.add("contact",high);
        return jsonObject;
    }

    /**
     * Unlike the caretaker bodies, this one is flat. For example, ("Ann", "98765") gives
     * {"name":"Ann","mobile":"98765","countryCode":c}, where c is the view's country code.
     */
    public final JsonObject buildCownerParams(String name, String mobile){
        JsonObject jsonob = new JsonObject();
        jsonob.addProperty("name",name);
        jsonob.addProperty("mobile",mobile);
        jsonob.addProperty("countryCode",getMvpView().getCountryCode());
        return jsonob;
    }

    /**
     * Builds the same nested name-plus-contact shape as buildCaretakerParams, for the enquiry
     * caretaker endpoint.
     */
    public final JsonObject buildEnquiryCaretakerParams(String name, String mobileNumber){
        JsonObject Jsonob = new JsonObject();
        Jsonob.addProperty("name",name);
        JsonObject jsonOb = new JsonObject();
        jsonOb.addProperty("mobile", mobileNumber);
        jsonOb.addProperty("countryCode", getMvpView().getCountryCode());
        Jsonob.add("contact",jsonOb);
        return Jsonob;
    }

    @Override
    public void deleteCowner(String batchCode, int cownerId) {
        getMvpView().showProgressDialog();
        // The batch code goes into the call itself, while the co-owner id travels in the JSON body
        // from buildCownerIdParams.
        getCompositeDisposable().add(getDataManager()
                .removeCoowners(getDataManager().getAccessToken(), batchCode, buildCownerIdParams(cownerId))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(baseResModel -> {
                    if (!isViewAttached()){
                        return;
                    }
                    // After the dialog is dismissed, the view first hears that the delete
                    // succeeded and is then asked to refresh its co-owner list.
                    getMvpView().dismissDialog();
                    getMvpView().onCownerDeleted();
                    getMvpView().onCownerListRefresh();
                }, error -> {
                    if (!isViewAttached()){
                        return;
                    }
                    getMvpView().dismissDialog();
                    // For example, deleteCowner("B1", 7) that fails saves {param_batch_code:"B1",
                    // param_cowner_id:7} with the tag Delete_Cowner_API. A retry then calls
                    // deleteCowner("B1", 7) again.
                    Bundle arguments = new Bundle();
                    arguments.putString("param_batch_code", batchCode);
                    arguments.putInt("param_cowner_id", cownerId);
                    handleError((RetrofitException) error, arguments, "Delete_Cowner_API");
                }));
    }

    // Repeats the request named by tag with the arguments saved when it failed
    @Override
    public void retryRequest(Bundle createArgs, String tag) {
        // Each case reads the Bundle keys that the matching error branch wrote. A missing int key
        // reads as 0 and a missing string key as null.
        switch (tag){
            case "Add_Cowner_API":
                addCowner(createArgs.getString("param_batch_code"), createArgs.getString("param_name"), createArgs.getString("param_mobile"));
                return;
            case "Delete_Cowner_API":
                deleteCowner(createArgs.getString("param_batch_code"), createArgs.getInt("param_cowner_id"));
                return;
            case "API_ADD_CARETAKER":
                addCaretaker(createArgs.getString("param_name"), createArgs.getString("param_mobile"));
                return;
            case "API_DELETE_CARETAKER":
                deleteCaretaker(createArgs.getInt("param_cowner_id"));
                return;
            case "API_ADD_ENQUIRY_CARETAKER":
                addEnquiryCaretaker(createArgs.getString("param_name"), createArgs.getString("param_mobile"));
                return;
            case "API_DELETE_ENQUIRY_CARETAKER":
                deleteEnquiryCaretaker(createArgs.getInt("param_cowner_id"));
                return;
            // An unknown tag is ignored and no request is sent.
            default:
                return;
        }
    }
}
