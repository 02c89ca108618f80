/*
 * Searches for students and links one to the parent account, and keeps a locally saved list of the
 * parent's children as JSON. searchStudents and linkStudent each show a progress dialog and call
 * the data manager with the access token and a JSON body. The request runs on the io scheduler,
 * results arrive on the ui scheduler, and the subscription is added to the shared
 * CompositeDisposable. On failure, the request arguments are packed into a Bundle with a tag so
 * retryApi can repeat the same call. saveStudent and getEnquiryCaretakerTutorId read the children
 * list through the data manager and decode it with a TypeToken.
 */
package app.parent.linkstudent;

import android.os.Bundle;

import co.valmera.app.data.model.base.StudentBaseModel;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import app.data.DataManager;
import app.constants.rx.SchedulerProvider;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

import javax.inject.Inject;

public class SearchStudentPresenterImpl<V extends SearchStudentView> extends BasePresenter<V>
        implements SearchStudentPresenter<V> {

    @Inject
    public SearchStudentPresenterImpl(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);

    }

    @Override
    public String trimMobile(String mobile) {
        // Keeps only the last ten characters when the input has at least ten. For example,
        // "+911234567890" becomes "1234567890", while a nine-character string is returned
        // unchanged. A null mobile throws NullPointerException.
        if (mobile.length() >= 10)
            return mobile.substring(mobile.length() - 10, mobile.length());
        return mobile;
    }

    @Override
    public void searchStudents(String keyword) {
        getMvpView().showProgressDialog();
        getCompositeDisposable().add(
                getDataManager().searchParentStudents(getDataManager().getAccessToken(), buildSearchParams(keyword))
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(data -> {
                            // Results that arrive after the view has detached are dropped without
                            // touching the view.
                            if (!isViewAttached()) return;
                            getMvpView().dismissDialog();
                            getMvpView().showStudents(data.getStudentsList());

                        }, throwable -> {

                            if (!isViewAttached()) return;
                            getMvpView().dismissDialog();


                            // The keyword is stored under the key that retryApi reads, so a retry
                            // repeats the same search.
                            Bundle parm = new Bundle();
                            parm.putString("PARAM_KEYWORD", keyword);
                            // The cast expects the error to be a RetrofitException; any other
                            // Throwable makes the cast throw inside this error handler.
                            handleError((RetrofitException) throwable, parm, "API_SEARCH_STUDENT");


                        }));
    }

    @Override
    public void retryApi(Bundle parm, String tag) {
        // The tag picks which call to repeat, and an unknown tag does nothing. The Bundle keys
        // must match the ones written in the two error handlers.
        if (tag.equals("API_SEARCH_STUDENT")) {
            String keyword = parm.getString("PARAM_KEYWORD");
            searchStudents(keyword);
        } else if (tag.equals("API_ADD_STUDENT")) {
            int studentId = parm.getInt("PARAM_STUDENT_ID");
            String otpToken = parm.getString("PARAM_OTP_TOKEN");
            linkStudent(studentId, otpToken);
        }
    }


    @Override
    public ArrayList<StudentBaseModel> getEnquiryCaretakerTutorId() {
        // Decodes the saved children JSON into a list. Gson returns null when the stored JSON is
        // null, so callers may receive null.
        TypeToken<ArrayList<StudentBaseModel>> list = new SavedStudentsTypeToken(this);
        return new Gson().fromJson(getDataManager().getCurrentParentChildren(), list.getType());
    }

    @Override
    public void linkStudent(int studentId, String otpToken) {
        getMvpView().showProgressDialog();
        getCompositeDisposable().add(
                getDataManager().addParentStudent(getDataManager().getAccessToken(), buildLinkParams(studentId, otpToken))
                        .subscribeOn(getSchedulerProvider().io())
                        .observeOn(getSchedulerProvider().ui())
                        .subscribe(data -> {
                            if (!isViewAttached()) return;
                            getMvpView().dismissDialog();
                            getMvpView().showLinkSuccess();
                            // onRetry follows the success message, so the view's retry path runs
                            // after each successful link.
                            getMvpView().onRetry();

                        }, throwable -> {

                            if (!isViewAttached()) return;
                            getMvpView().dismissDialog();


                            Bundle parm = new Bundle();
                            // Both link arguments are stored so retryApi can call linkStudent
                            // again with the same student id and OTP.
                            parm.putInt("PARAM_STUDENT_ID", studentId);
                            parm.putString("PARAM_OTP_TOKEN", otpToken);
                            handleError((RetrofitException) throwable, parm, "API_ADD_STUDENT");


                        }));
    }

    /**
     * Builds the link request body, for example {"studentId":42,"otp":token}. The id is added as a
     * JSON number, not a string.
     */
    public final JsonObject buildLinkParams(int studentId, String otpToken) {
        JsonObject object = new JsonObject();
        object.addProperty("studentId", Integer.valueOf(studentId));
        object.addProperty("otp", otpToken);
        return object;
    }

    /**
     * The search body holds the keyword exactly as given, for example {"keyword":"abc"}.
     */
    public final JsonObject buildSearchParams(String keyword) {
        JsonObject object = new JsonObject();
        object.addProperty("keyword", keyword);
        return object;
    }

    @Override
    public void saveStudent(StudentBaseModel data) {
        TypeToken<ArrayList<StudentBaseModel>> list = new StudentListTypeToken(this);
        Gson parser = new Gson();
        ArrayList<StudentBaseModel> studentModelList = parser.fromJson(getDataManager().getCurrentParentChildren(), list.getType());

        // With no saved list yet, a new one is started so the first saved student is still stored.
        if (studentModelList == null)
            studentModelList = new ArrayList<>();

        // Appends without checking for an existing entry, so saving the same student twice stores
        // it twice.
        studentModelList.add(data);
        // The whole list is serialised again and written back, replacing the previous JSON.
        getDataManager().setCurrentParentChildren(parser.toJson(studentModelList));
    }

}
