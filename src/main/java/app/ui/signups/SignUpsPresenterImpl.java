/*
 * Drives the sign-ups screen through the DataManager: each of the four requests shows the progress
 * dialog, runs the call on the io scheduler and handles the result on the ui scheduler, returning
 * early if the view has detached. Paging state lives in offset, hasMore and loading, which
 * loadSignUps updates and SignUpsScrollListener reads through the getters. Mobile numbers are
 * cleaned and prefixed with the dial code CommonUtils gives for the view's activity, and invalid
 * ones are rejected or dropped. Failures go to handleError with a Bundle of the call's arguments
 * and a tag that retryApi uses to replay the call.
 */
package app.ui.signups;

import android.os.Bundle;

import co.valmera.app.data.model.base.BatchBaseModel;
import co.valmera.app.data.model.contact.ContactModel;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import app.data.DataManager;
import app.constants.AppConstants;
import app.constants.AppHelper;
import app.constants.CommonUtils;
import app.constants.rx.SchedulerProvider;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

import javax.inject.Inject;

public class SignUpsPresenterImpl<V extends SignUpsView> extends BasePresenter<V> implements SignUpsPresenter<V> {
    /**
     * Start index of the next page; it grows by 20 only after a full page of 20 arrives and
     * returns to 0 on a clearing load.
     */
    public int offset;
    /**
     * Starts true and turns false once a page comes back with fewer than 20 users, which stops the
     * scroll listener asking for more.
     */
    public boolean hasMore;
    /**
     * True from the start of loadSignUps until its response or error arrives; the other requests
     * leave it untouched.
     */
    public boolean loading;

    @Inject
    public SignUpsPresenterImpl(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
        this.offset = 0;
        this.hasMore = true;
        this.loading = false;
    }

    @Override
    public void loadSignUps(boolean toClear, String searchTerm) {
        ((SignUpsView) getView()).showProgressDialog();
        // loading stays true until the answer comes, which the scroll listener's guard reads.
        this.setLoading(true);

        // The reset runs before the request is built, so a clearing load always sends offset 0.
        if (toClear) {
            this.resetPagination();
        }

        // Paging parameters are only sent when not searching
        getCompositeDisposable().add(getDataManager().getSignUps(getDataManager().getAccessToken(),
                searchTerm == null ? 20 : null,
                searchTerm == null ? this.offset : null,
                searchTerm, 1)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(signUpsBaseResponse -> {
                    // loading is cleared before the attached check, so a response that arrives
                    // after the view detaches still unblocks later page loads.
                    this.setLoading(false);
                    if (!isViewAttached()) {
                        return;
                    }

                    // Example: at offset 0 a page of 20 users keeps hasMore true and moves offset
                    // to 20; a next page of 7 users sets hasMore false and leaves offset at 20.
                    if (signUpsBaseResponse.getSignUps().getUsersList().size() < 20) {
                        this.setHasMore(false);
                    } else {
                        this.setHasMore(true);
                        this.offset += 20;
                    }

                    ((SignUpsView) getView()).dismissDialog();
                    ((SignUpsView) getView()).showSignUps(toClear, signUpsBaseResponse);
                }, throwable -> {
                    // The error path also clears loading, so a failed page does not block further
                    // scrolling loads.
                    this.setLoading(false);
                    if (!isViewAttached()) {
                        return;
                    }

                    ((SignUpsView) getView()).dismissDialog();
                    // The bundle stores the original arguments under the keys retryApi reads, so a
                    // retry repeats the same clearing flag and search term.
                    Bundle bundle = new Bundle();
                    bundle.putBoolean("PARAM_TO_CLEAR", toClear);
                    bundle.putString("PARAM_SEARCH_QUERY", searchTerm);
                    // handleError takes a RetrofitException, so errors from this stream must be of
                    // that type for the cast to hold.
                    handleError((RetrofitException) throwable, bundle, "API_SIGN_UPS");
                }));
    }

    @Override
    public void addStudent(String name, String mobile, ArrayList<BatchBaseModel> batches) {
        ((SignUpsView) getView()).showProgressDialog();

        // A null request means the mobile number failed normalizeMobile; the dialog closes and the
        // invalid-mobile message shows without any server call.
        JsonObject request = this.buildAddStudentRequest(name, mobile, batches);

        if (request == null) {
            ((SignUpsView) getView()).dismissDialog();
            ((SignUpsView) getView()).showInvalidMobile();

            return;
        }

        getCompositeDisposable().add(getDataManager().addStudentsToBatches(getDataManager().getAccessToken(), request)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(addStudentResponse -> {
                    if (!isViewAttached()) {
                        return;
                    }

                    ((SignUpsView) getView()).dismissDialog();
                    ((SignUpsView) getView()).showStudentAdded();
                    ((SignUpsView) getView()).onRetry();
                }, throwable -> {
                    if (!isViewAttached()) {
                        return;
                    }

                    ((SignUpsView) getView()).dismissDialog();
                    // These keys match the API_ADD_STUDENT case in retryApi, which passes them
                    // back to addStudent unchanged.
                    Bundle bundle = new Bundle();
                    bundle.putString("PARAM_NAME", name);
                    bundle.putString("PARAM_MOBILE", mobile);
                    bundle.putParcelableArrayList("PARAM_BATCHES", batches);
                    this.handleError((RetrofitException) throwable, bundle, "API_ADD_STUDENT");
                }));
    }

    @Override
    public void loadBatches() {
        ((SignUpsView) getView()).showProgressDialog();
        // Requests only batches matching the CAN_MANAGE_STUDENTS filter and the OFFLINE batch type
        // values.
        getCompositeDisposable().add(getDataManager().getFilteredBatches(getDataManager().getAccessToken(), AppConstants.TUTOR_BATCH_FILTER.CAN_MANAGE_STUDENTS.getValue(), AppHelper.BATCH_TYPE.OFFLINE.getValue())
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(batchBaseModel -> {
                    if (!isViewAttached()) {
                        return;
                    }

                    ((SignUpsView) getView()).dismissDialog();
                    ((SignUpsView) getView()).showBatches(batchBaseModel.getData());
                }, throwable -> {
                    if (!isViewAttached()) {
                        return;
                    }

                    ((SignUpsView) getView()).dismissDialog();
                    // No bundle is passed because the retry of this call needs no arguments.
                    handleError((RetrofitException) throwable, null, "BATCH_LIST_API");
                }));
    }

    @Override
    public void addStudentsFromContacts(ArrayList<ContactModel> contactModels, String batchCode) {
        ((SignUpsView) getView()).showProgressDialog();
        // The request body is built at call time; contacts with bad numbers are dropped from it
        // without any message.
        getCompositeDisposable().add(getDataManager().addStudentToBatch(getDataManager().getAccessToken(), batchCode, buildContactsRequest(contactModels))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(baseResponseModel -> {
                    if (!isViewAttached()) {
                        return;
                    }

                    ((SignUpsView) getView()).dismissDialog();
                    // No error object means every contact was added. Otherwise duplicates and
                    // invalid contacts are counted together, so 2 duplicates and 1 invalid contact
                    // give "3 students could not be added !!", while an error object with both
                    // lists null or empty still reports success.
                    if (baseResponseModel.getAddStudentError() == null) {
                        ((SignUpsView) getView()).insertConversationFlags("Student(s) added successfully !!");
                        ((SignUpsView) getView()).onStudentsUpdated();
                    } else {
                        ArrayList<Object> errorModels = new ArrayList<>();
                        if (baseResponseModel.getAddStudentError().getDuplicateStudents() != null && baseResponseModel.getAddStudentError().getDuplicateStudents().size() > 0) {
                            errorModels.addAll(baseResponseModel.getAddStudentError().getDuplicateStudents());
                        }

                        if (baseResponseModel.getAddStudentError().getInvalidContacts() != null && baseResponseModel.getAddStudentError().getInvalidContacts().size() > 0) {
                            errorModels.addAll(baseResponseModel.getAddStudentError().getInvalidContacts());
                        }

                        if (errorModels.size() > 0) {
                            ((SignUpsView) getView()).insertConversationFlags(errorModels.size() + " students could not be added !!");
                        } else {
                            ((SignUpsView) getView()).insertConversationFlags("Student(s) added successfully !!");
                        }

                        ((SignUpsView) getView()).onStudentsUpdated();
                    }
                }, throwable -> {
                    if (!isViewAttached()) {
                        return;
                    }

                    ((SignUpsView) getView()).dismissDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("PARAM_BATCH_CODE", batchCode);
                    // The lowercase key must stay as it is because retryApi reads it under exactly
                    // this name.
                    bundle.putParcelableArrayList("param_contact", contactModels);
                    handleError((RetrofitException) throwable, bundle, "Add_Students_Contacts_API");
                }));
    }

    @Override
    public String formatMobileNumber(String mobile) {
        // Example: an 11-character "09876543210" keeps its last 10 characters and becomes
        // "+919876543210"; a 9-character input is kept whole and only prefixed. A null mobile
        // throws.
        if (mobile.length() >= 10) {
            mobile = mobile.substring(mobile.length() - 10);
        }

        return "+91".concat(mobile);
    }

    @Override
    public void setLoading(boolean state) {
        this.loading = state;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    /**
     * Batch codes and the name are added first, but if the mobile fails normalizeMobile the whole
     * object is discarded and null returned. An empty batches list gives an empty batchCodeColl
     * array.
     */
    public final JsonObject buildAddStudentRequest(String name, String mobile, ArrayList<BatchBaseModel> batches) {
        JsonObject jsonObject = new JsonObject();
        JsonArray collaboratorArray = new JsonArray();
        for (BatchBaseModel batchModel : batches) {
            collaboratorArray.add(batchModel.getBatchCode());
        }

        jsonObject.add("batchCodeColl", collaboratorArray);
        jsonObject.addProperty("name", name);
        mobile = normalizeMobile(mobile);
        if (mobile == null) {
            return null;
        }
        jsonObject.addProperty("mobile", mobile);
        return jsonObject;
    }

    public final JsonObject buildContactsRequest(ArrayList<ContactModel> contactModels) {
        JsonObject jsonObject = new JsonObject();
        JsonArray jsonArray = new JsonArray();
        for (ContactModel contactModel : contactModels) {
            JsonObject object = new JsonObject();
            // Keeps only ASCII letters, digits and spaces, so "Tom (Gym)" is sent as "Tom Gym".
            object.addProperty("name", contactModel.getName().replaceAll("[^a-zA-Z0-9 ]", "").trim());
            // Keeps digits only; fewer than 10 digits skips the contact before any prefixing.
            String mobile = contactModel.getMobile().replaceAll("[^0-9]", "").trim();
            if (mobile.length() < 10) {
                continue;
            }

            // Looked up again for each contact through the view's activity, so the view must be
            // attached while this loop runs.
            String dialCode = CommonUtils.getCountryDialCode(((SignUpsView) getView()).getActivity());
            mobile = CommonUtils.formatPhoneWithPrefix(mobile, dialCode);
            // Contacts whose number is not 12 digits after prefixing are skipped
            if (mobile.length() != 12) {
                continue;
            }
            object.addProperty("mobile", mobile);
            jsonArray.add(object);
        }

        // The array is still sent when every contact was skipped, as an empty studentContacts
        // list.
        jsonObject.add("studentContacts", jsonArray);
        return jsonObject;
    }

    /**
     * Called only for clearing loads, so a new search or refresh starts again from the first page.
     */
    public final void resetPagination() {
        this.offset = 0;
        this.setHasMore(true);
    }

    /**
     * Removes only spaces and hyphens, unlike the contacts path, so characters such as "+" or
     * brackets remain and count toward both length checks. Example: "98765 43210" becomes the
     * 10-character "9876543210" and passes the first check; the prefixed result must then be
     * exactly 12 characters or null is returned.
     */
    public final String normalizeMobile(String mobile) {
        mobile = mobile.replaceAll(" ", "").replaceAll("-", "").trim();
        if (mobile.length() < 10) {
            return null;
        }

        // Reads the view's activity, so the view must be attached when a manual add is made.
        String dialCode = CommonUtils.getCountryDialCode(((SignUpsView) getView()).getActivity());
        mobile = CommonUtils.formatPhoneWithPrefix(mobile, dialCode);
        if (mobile.length() != 12) {
            return null;
        }

        return mobile;
    }

    @Override
    public boolean getHasMore() {
        return this.hasMore;
    }

    @Override
    public boolean getLoading() {
        return this.loading;
    }

    @Override
    public void retryApi(Bundle bundle, String apiTag) {
        // Dispatches on the tag passed to handleError, each case reading back the keys its caller
        // stored; an unknown tag does nothing. Only BATCH_LIST_API is called with a null bundle,
        // and its case never reads it.
        switch (apiTag) {
            case "API_SIGN_UPS":
                this.loadSignUps(bundle.getBoolean("PARAM_TO_CLEAR"), bundle.getString("PARAM_SEARCH_QUERY"));
                break;
            case "API_ADD_STUDENT":
                this.addStudent(bundle.getString("PARAM_NAME"), bundle.getString("PARAM_MOBILE"), bundle.getParcelableArrayList("PARAM_BATCHES"));
                break;
            case "BATCH_LIST_API":
                this.loadBatches();
                break;
            case "Add_Students_Contacts_API":
                addStudentsFromContacts(bundle.getParcelableArrayList("param_contact"), bundle.getString("PARAM_BATCH_CODE"));
                break;
        }
    }
}
