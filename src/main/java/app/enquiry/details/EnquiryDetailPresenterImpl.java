/*
 * Drives the enquiry detail screen. Each server method shows a progress dialog, subscribes to a
 * DataManager call on the io scheduler and handles the outcome on the ui scheduler, adding the
 * subscription to the shared composite disposable. Outcomes are dropped once the view has
 * detached. On failure the call's arguments go into a Bundle with an api tag for handleApiError,
 * and handleRetry later reads that bundle back by tag and calls the same method again. The keys
 * written in each error handler must therefore match those read in handleRetry. A caretaker tutor
 * id of -1 is passed to DataManager as null.
 */
package app.enquiry.details;

import android.os.Bundle;

import co.april2019.thc.R;
import co.valmera.app.data.model.base.BatchBaseModel;
import co.valmera.app.data.model.enquiry.EnquiryActivity;
import co.valmera.app.data.model.enquiry.EnquiryStatus;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import app.data.DataManager;
import app.constants.AppConstants;
import app.constants.AppHelper;
import app.constants.CommonUtils;
import app.constants.rx.SchedulerProvider;

import java.util.ArrayList;
import java.util.Calendar;

import javax.inject.Inject;

public class EnquiryDetailPresenterImpl<V extends EnquiryDetailsView> extends BasePresenter<V> implements EnquiryDetailPresenter<V> {

    @Inject
    public EnquiryDetailPresenterImpl(DataManager dataManager, SchedulerProvider schedulerProvider, io.reactivex.disposables.CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void loadBatches() {
        // The dialog is shown before subscribing and dismissed in both the success and the error
        // path, unless the view has already detached by then.
        getView().showProgressDialog();
        getCompositeDisposable().add(getDataManager()
                .getFilteredBatches(getDataManager().getAccessToken(), AppConstants.TUTOR_BATCH_FILTER.CAN_MANAGE_STUDENTS.getValue(),
                        AppHelper.BATCH_TYPE.OFFLINE.getValue())
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    // The response arrives after the request finishes, when the screen may be
                    // gone, so returning here avoids touching a detached view.
                    if (!isViewAttached()) return;
                    getView().dismissDialog();
                    getView().showBatches(response.getData());
                }, throwable -> {
                    if (!isViewAttached()) return;

                    getView().dismissDialog();
                    // No bundle is passed because the retry for this tag calls loadBatches with no
                    // arguments.
                    handleApiError((RetrofitException) throwable, null, "BATCH_LIST_API");
                }));
    }

    @Override
    public String formatDate(Calendar calendar) {
        // The pattern comes from the string resources, so this needs an attached view to reach its
        // activity.
        return CommonUtils.formatDate(calendar.getTime(), getView().getBaseActivity().getString(R.string.valmera_date_format));
    }

    @Override
    public void loadActivities(int enquiryId, int caretakerTutorId) {
        getView().showProgressDialog();
        // A caretaker id of -1 becomes null here, so non-tutor users pass no id to DataManager.
        getCompositeDisposable().add(getDataManager()
                .getEnquiryActivities(getDataManager().getAccessToken(), enquiryId,caretakerTutorId == -1 ? null : caretakerTutorId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    if (!isViewAttached()) return;

                    getView().dismissDialog();
                    // The whole response object is handed to the view as the activity list.
                    getView().showEnquiryList(response);
                }, throwable -> {
                    if (!isViewAttached()) return;

                    getView().dismissDialog();
                    Bundle bundle = new Bundle();
                    // These are the keys handleRetry reads for Get_Enquiry_Activities_API. The id
                    // is stored as received, -1 included, so the retry converts it to null again.
                    bundle.putInt("param_enquiry_id", enquiryId);
                    bundle.putInt("ENQUIRY_CARETAKER_TUTOR_ID",caretakerTutorId);
                    handleApiError((RetrofitException) throwable, bundle, "Get_Enquiry_Activities_API");
                }));
    }

    @Override
    public void deleteEnquiry(int enquiryId, int caretakerTutorId) {
        getView().showProgressDialog();
        getCompositeDisposable().add(getDataManager().deleteEnquiry(getDataManager().getAccessToken(), enquiryId,caretakerTutorId == -1 ? null : caretakerTutorId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    if (!isViewAttached()) return;

                    getView().dismissDialog();
                    getView().insertConversationFlags("Enquiry Deleted successfully !!");
                    // On success the result is set before the screen closes.
                    getView().onEnquiryDeleted();
                    getView().closeScreen();
                }, throwable -> {
                    if (!isViewAttached()) return;

                    getView().dismissDialog();
                    Bundle bundle = new Bundle();
                    bundle.putInt("param_enquiry_id", enquiryId);
                    bundle.putInt("ENQUIRY_CARETAKER_TUTOR_ID",caretakerTutorId);
                    handleApiError((RetrofitException) throwable, bundle, "Delete_Enquiry_API");
                }));
    }

    @Override
    public String formatTime(String date, String format) {
        // Passes the date string and its format to CommonUtils.reformatDate with the fixed pattern
        // "hh:mm a", a 12-hour clock with an AM/PM marker; in that pattern 14:05 reads 02:05 PM.
        return CommonUtils.reformatDate(date, format, "hh:mm a");
    }

    @Override
    public String formatDisplayDate(String date, String toFormat) {
        // Works like formatTime but with the pattern "dd MMM yyyy" (two-digit day, abbreviated
        // month name, four-digit year). Here the parameter is named toFormat yet sits in the same
        // argument position as format does in formatTime.
        return CommonUtils.reformatDate(date, toFormat, "dd MMM yyyy");
    }

    // Returns the mobile with the dial code prefix, or null when it is not valid
    public final String normalizeMobile(String mobile) {
        // Spaces and hyphens are removed before any length check, so "98765-43210" becomes the
        // 10-character "9876543210".
        mobile = mobile.replaceAll(" ", "").replaceAll("-", "").trim();
        // Anything shorter than 10 characters after stripping is rejected before the dial code is
        // looked up.
        if (mobile.length() < 10) return null;
        // The dial code is read through the view's activity, so this needs an attached view.
        mobile = CommonUtils.formatPhoneWithPrefix(mobile, CommonUtils.getCountryDialCode(getView().getBaseActivity()));
        // Only a prefixed result of exactly 12 characters is accepted. A 10-digit number therefore
        // passes only when the prefixing adds two characters, and any other total gives null.
        return mobile.length() == 12 ? mobile : null;
    }

    /**
     * Overload used for activity status text. The EnquiryStatus overload below writes the enum's
     * value under the same "status" key.
     */
    public final JsonObject buildStatusBody(String status) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("status", status);
        return jsonObject;
    }

    @Override
    public int getCaretakerTutorId() {
        // -1 when the current user is not a tutor
        if(getDataManager().getCurrentUserType() == AppConstants.ROLE_TYPE.TUTOR.getValue()){
            return getDataManager().getCurrentTutorId();
        }
        return -1;
    }

    @Override
    public void updateStatus(int enquiryId, EnquiryStatus enquiryStatus, int caretakerTutorId) {
        getView().showProgressDialog();
        // Resolves to the EnquiryStatus overload of buildStatusBody, so the body carries
        // enquiryStatus.getValue().
        getCompositeDisposable().add(getDataManager().updateEnquiry(getDataManager().getAccessToken(), enquiryId, buildStatusBody(enquiryStatus),caretakerTutorId == -1 ? null : caretakerTutorId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    if (!isViewAttached()) return;

                    getView().dismissDialog();
                    // Shows the status that was sent, not one read from the response.
                    getView().showEnquiryStatus(enquiryStatus);
                }, throwable -> {
                    if (!isViewAttached()) return;

                    getView().dismissDialog();
                    Bundle bundle = new Bundle();
                    bundle.putInt("param_enquiry_id", enquiryId);
                    // The status is stored as a Parcelable so that handleRetry can read it back
                    // with getParcelable.
                    bundle.putParcelable("param_enquiry_status", enquiryStatus);
                    bundle.putInt("ENQUIRY_CARETAKER_TUTOR_ID",caretakerTutorId);
                    handleApiError((RetrofitException) throwable, bundle, "Update_Enquiry_Status_API");
                }));
    }

    /**
     * Returns null when the mobile fails normalizeMobile, which addStudent treats as an invalid
     * number. Batch codes keep the list's order, and an empty list gives an empty batchCodeColl
     * array.
     */
    public final JsonObject buildAddStudentBody(String name, String mobile, ArrayList<BatchBaseModel> batches, int enquiryId) {
        JsonObject jsonObject = new JsonObject();
        JsonArray batchCodes = new JsonArray();
        for (BatchBaseModel model : batches) {
            batchCodes.add(model.getBatchCode());
        }
        jsonObject.addProperty("enquiryId", enquiryId);
        jsonObject.add("batchCodeColl", batchCodes);
        jsonObject.addProperty("name", name);
        // The mobile is checked last; when it is invalid, the partly filled object is discarded
        // and null is returned.
        String phoneNumber = normalizeMobile(mobile);
        if (phoneNumber == null) return null;
        jsonObject.addProperty("mobile", phoneNumber);
        return jsonObject;
    }

    public final JsonObject buildStatusBody(EnquiryStatus enquiryStatus) {
        JsonObject jsonObject = new JsonObject();
        // Sends the enum's getValue() result, not its constant name.
        jsonObject.addProperty("status", enquiryStatus.getValue());
        return jsonObject;
    }

    @Override
    public void handleRetry(Bundle args, String apiTag) {
        // Each case reads exactly the keys its matching error handler wrote, and a tag not listed
        // here does nothing. The BATCH_LIST_API case reads no arguments because its bundle is
        // null.
        switch (apiTag) {
            case "Update_Enquiry_Status_API":
                updateStatus(args.getInt("param_enquiry_id"), args.getParcelable("param_enquiry_status"),args.getInt("ENQUIRY_CARETAKER_TUTOR_ID"));
                break;
            case "API_ADD_STUDENT":
                // The batches come back through getParcelableArrayList, matching the
                // putParcelableArrayList call in addStudent's error handler.
                addStudent(args.getString("PARAM_NAME"), args.getString("PARAM_MOBILE"), args.getParcelableArrayList("PARAM_BATCHES"), args.getInt("param_enquiry_id"));
                break;
            case "BATCH_LIST_API":
                loadBatches();
                break;
            case "Add_Activity_API":
                addActivity(args.getInt("param_enquiry_id"), (EnquiryActivity) args.getParcelable("param_enquiry_activity"),args.getInt("ENQUIRY_CARETAKER_TUTOR_ID"));
                break;
            case "Delete_Enquiry_API":
                deleteEnquiry(args.getInt("param_enquiry_id"),args.getInt("ENQUIRY_CARETAKER_TUTOR_ID"));
                break;
            case "Update_Activity_API":
                updateActivityStatus(args.getInt("param_enquiry_id"), args.getInt("param_activity_id"), args.getString("param_activity_status"),args.getInt("ENQUIRY_CARETAKER_TUTOR_ID"));
                break;
            case "Get_Enquiry_Activities_API":
                loadActivities(args.getInt("param_enquiry_id"),args.getInt("ENQUIRY_CARETAKER_TUTOR_ID"));
                break;
        }
    }

    @Override
    public void updateActivityStatus(int enquiryId, int activityId, String activityStatus, int caretakerTutorId) {
        getView().showProgressDialog();
        // Resolves to the String overload of buildStatusBody, so the status text is sent as given.
        getCompositeDisposable().add(getDataManager().updateEnquiryActivity(getDataManager().getAccessToken(), enquiryId, activityId, buildStatusBody(activityStatus),caretakerTutorId == -1 ? null : caretakerTutorId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    if (!isViewAttached()) return;

                    getView().dismissDialog();
                    // After a successful update the activity list is reloaded. loadActivities
                    // shows its own progress dialog, which is why this one is dismissed first.
                    loadActivities(enquiryId,caretakerTutorId);
                }, throwable -> {
                    if (!isViewAttached()) return;

                    getView().dismissDialog();
                    Bundle bundle = new Bundle();
                    bundle.putInt("param_enquiry_id", enquiryId);
                    bundle.putInt("param_activity_id", activityId);
                    bundle.putString("param_activity_status", activityStatus);
                    bundle.putInt("ENQUIRY_CARETAKER_TUTOR_ID",caretakerTutorId);
                    handleApiError((RetrofitException) throwable, bundle, "Update_Activity_API");
                }));
    }

    @Override
    public void addActivity(int enquiryId, EnquiryActivity activity, int caretakerTutorId) {
        getView().showProgressDialog();
        getCompositeDisposable().add(getDataManager().addEnquiryActivity(getDataManager().getAccessToken(), enquiryId, buildActivityBody(activity),caretakerTutorId == -1 ? null : caretakerTutorId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    if (!isViewAttached()) return;

                    getView().dismissDialog();
                    // After adding, both the activity list and the enquiry shown by the view are
                    // refreshed.
                    loadActivities(enquiryId,caretakerTutorId);
                    getView().refreshEnquiry();
                }, throwable -> {
                    if (!isViewAttached()) return;

                    getView().dismissDialog();
                    Bundle bundle = new Bundle();
                    bundle.putInt("param_enquiry_id", enquiryId);
                    bundle.putParcelable("param_enquiry_activity", activity);
                    bundle.putInt("ENQUIRY_CARETAKER_TUTOR_ID",caretakerTutorId);
                    handleApiError((RetrofitException) throwable, bundle, "Add_Activity_API");
                }));
    }

    public final JsonObject buildActivityBody(EnquiryActivity activity) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("type", activity.getType());
        // The "time" field carries the activity's end time; no start time is sent.
        jsonObject.addProperty("time", activity.getEndTime());
        return jsonObject;
    }

    @Override
    public boolean isBeforeNow(Calendar selectedTime, int hour, int minute) {
        // Starts from the current moment and overwrites only the date, hour and minute, so seconds
        // and milliseconds keep the values from this call.
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, selectedTime.get(Calendar.YEAR));
        calendar.set(Calendar.MONTH, selectedTime.get(Calendar.MONTH));
        calendar.set(Calendar.DAY_OF_MONTH, selectedTime.get(Calendar.DAY_OF_MONTH));
        // HOUR_OF_DAY expects 0 to 23, so hour must be on the 24-hour clock. For example, today's
        // date with hour 9 and minute 30 gives true when checked at 10:00 and false at 9:00.
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        Calendar now = Calendar.getInstance();
        // The seconds are taken just before now is read, so a time within the current minute
        // normally counts as before now.
        return calendar.getTime().before(now.getTime());
    }

    @Override
    public void addStudent(String name, String mobile, ArrayList<BatchBaseModel> batches, int enquiryId) {
        getView().showProgressDialog();
        JsonObject jsonObject = buildAddStudentBody(name, mobile, batches, enquiryId);
        // For an invalid mobile no request is made; the loading dialog is closed and the view's
        // showInvalidMobile is called.
        if (jsonObject == null) {
            getView().dismissDialog();
            getView().showInvalidMobile();
            return;
        }
        // Unlike the other server calls here, this one takes no caretaker tutor id.
        getCompositeDisposable().add(getDataManager().addStudentsToBatches(getDataManager().getAccessToken(), jsonObject)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    if (!isViewAttached()) return;

                    getView().dismissDialog();
                    getView().onStudentAdded();
                }, throwable -> {
                    if (!isViewAttached()) return;

                    getView().dismissDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("PARAM_NAME", name);
                    // The raw mobile is stored, not the normalized one, so a retry through
                    // addStudent normalizes it again.
                    bundle.putString("PARAM_MOBILE", mobile);
                    bundle.putInt("param_enquiry_id", enquiryId);
                    bundle.putParcelableArrayList("PARAM_BATCHES", batches);
                    handleApiError((RetrofitException) throwable, bundle, "API_ADD_STUDENT");
                }));
    }

    /**
     * The tutor whose enquiries the list shows (the caretaker tab chosen there).
     */
    @Override
    public int getEnquiryCaretakerTutorId() {
        // Unlike getCaretakerTutorId, this makes no user-type check and returns the value stored
        // in DataManager as it is.
        return getDataManager().getEnquiryCaretakerTutorId();
    }
}
