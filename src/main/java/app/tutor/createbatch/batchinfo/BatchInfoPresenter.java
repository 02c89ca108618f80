/*
 * Holds the batch-info form's state in plain fields and runs three server calls for it.
 * loadCourses and loadSubjects fetch lists for the chosen category or course, store them, and
 * notify the view only when openSpinner is true; checkBatchCode asks whether a code is free and
 * reports through showBatchCodeStatus. Each request runs on the IO scheduler, returns on the UI
 * scheduler, does nothing once the view has detached, and on failure saves its arguments in a
 * Bundle under a tag that retry uses to repeat the same call.
 */
package app.tutor.createbatch.batchinfo;

import android.os.Bundle;

import co.valmera.app.data.model.base.BatchBaseModel;
import co.valmera.app.data.model.base.NameId;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import app.data.DataManager;
import app.constants.AppConstants;

import app.constants.rx.SchedulerProvider;

import com.google.gson.JsonObject;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimeZone;

import javax.inject.Inject;

public class BatchInfoPresenter<V extends BatchInfoMvpView> extends BasePresenter<V> implements BatchInfoMvpPresenter<V> {

    public NameId subject;
    /**
     * The batch being edited, if any; BatchCodeCheckTask compares typed codes against its code.
     */
    public BatchBaseModel batch;
    /**
     * Defaults to false; only setBatchCodeAvailable writes it, as checkBatchCode reports to the
     * view without storing a result.
     */
    public boolean batchCodeAvailable;
    public ArrayList<NameId> subjects;
    public ArrayList<NameId> categories;
    public ArrayList<NameId> courses;
    public NameId category;
    /**
     * Created lazily by getCalendar, so it may be null until first read.
     */
    public Calendar calendar;

    @Inject
    public BatchInfoPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public NameId getSubject() {
        return subject;
    }

    @Override
    public BatchBaseModel getBatch() {
        return batch;
    }

    @Override
    public boolean isBatchCodeAvailable() {
        return batchCodeAvailable;
    }

    @Override
    public Calendar getCalendar() {

        // The first call creates a calendar in the default time zone at the current moment; later
        // calls return that same instance, so callers that mutate it, such as
        // BatchDateSetListener, change the stored date.
        if(calendar == null)
            calendar = Calendar.getInstance(TimeZone.getDefault());

        return calendar;
    }

    @Override
    public ArrayList<NameId> getSubjects() {
        return subjects;
    }

    @Override
    public void loadCourses(NameId category, boolean openSpinner) {

        ((BatchInfoMvpView)getView()).showProgressDialog();
        // category must be non-null, since its id is read before the request is built.
        getCompositeDisposable().add(getDataManager().getTutorCourses(getDataManager().getAccessToken(), category.getId())
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(baseListResponse -> {
                    if (!isViewAttached())
                        return;

                    ((BatchInfoMvpView)getView()).dismissDialog();

                    this.courses = baseListResponse.getList();

                    // When openSpinner is false the list is only stored and the view is not
                    // notified.
                    if(openSpinner)
                        ((BatchInfoMvpView)getView()).onCoursesLoaded();
                }, error -> {
                    if (!isViewAttached())
                        return;

                    Bundle bundle = new Bundle();
                    bundle.putParcelable("param_category", category);
                    bundle.putBoolean("param_callback", openSpinner);
                    handleError((RetrofitException) error, bundle, "Get_Courses_API");

                    // Both lists are cleared, so subjects from an earlier course do not remain
                    // after courses fail to load.
                    this.courses = null;
                    this.subjects = null;
                    ((BatchInfoMvpView)getView()).showCoursesError();
                    ((BatchInfoMvpView)getView()).dismissDialog();
                }));
    }

    @Override
    public void loadSubjects(NameId course, boolean openSpinner) {

        ((BatchInfoMvpView)getView()).showProgressDialog();
        getCompositeDisposable().add(getDataManager().getTutorSubjects(getDataManager().getAccessToken(), course.getId())
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(baseListResponse -> {
                    if (!isViewAttached())
                        return;

                    ((BatchInfoMvpView)getView()).dismissDialog();

                    this.subjects = baseListResponse.getList();

                    if(openSpinner)
                        ((BatchInfoMvpView)getView()).onSubjectsLoaded();

                }, error -> {
                    if (!isViewAttached())
                        return;

                    Bundle bundle = new Bundle();
                    bundle.putParcelable("param_subject", course);
                    bundle.putBoolean("param_callback", openSpinner);
                    handleError((RetrofitException) error, bundle, "Get_Subjects_API");

                    // Only subjects are cleared here; the course list stays.
                    this.subjects = null;
                    ((BatchInfoMvpView)getView()).showSubjectsError();
                    ((BatchInfoMvpView)getView()).dismissDialog();
                }));
    }

    @Override
    public void setBatchCodeAvailable(boolean avaiable) {
        this.batchCodeAvailable = avaiable;
    }

    @Override
    public void setSubjects(ArrayList<NameId> subjects) {
        this.subjects  = subjects;
    }

    @Override
    public void setCategories(ArrayList<NameId> categories) {
        this.categories = categories;
    }

    @Override
    public ArrayList<NameId> getCourses() {
        return courses;
    }

    @Override
    public void setCourses(ArrayList<NameId> courses) {
        this.courses = courses;
    }

    @Override
    public ArrayList<NameId> getCategories() {
        return categories;
    }

    @Override
    public void checkBatchCode(String batchCode) {

        getCompositeDisposable().add(getDataManager().checkBatch(getDataManager().getAccessToken(), batchCode)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(jsonObject -> {
                    if (!isViewAttached())
                        return;

                    // Both flags sent to the view are the negation of the parsed result: a free
                    // code sends (false, false), a taken one (true, true).
                    boolean available = parseAvailability(jsonObject);
                    ((BatchInfoMvpView)getView()).showBatchCodeStatus(!available, !available);

                }, error -> {
                    if (!isViewAttached())
                        return;

                    ((BatchInfoMvpView)getView()).showBatchCodeStatus(false, true);
                    // Every error first shows (false, true); the cast assumes a RetrofitException,
                    // and only codes other than 409 go on to handleError with a retry Bundle.
                    RetrofitException e = (RetrofitException) error;
                    if(e.getCode() != 409) {
                        Bundle bundle = new Bundle();
                        bundle.putString("param_batch_code", batchCode);
                        handleError(e, bundle, "Batch_Code_Check_API");
                    }
                }));
    }

    @Override
    public NameId getCategory() {
        return category;
    }

    @Override
    public void setCalendar(Calendar calendar) {
        this.calendar = calendar;
    }

    public final boolean parseAvailability(JsonObject jsonElement){

        // Any missing key yields false, so a response such as {"data":{}} counts as unavailable.
        if(jsonElement.has("data") == false)
            return false;

        JsonObject jsonObject = jsonElement.getAsJsonObject("data");
        if(jsonObject.has("isAvailable") == false)
            return false;

        // A JSON null becomes -1; the code counts as available only when the number equals the
        // value of AppConstants.STATUS.YES.
        int available = jsonObject.get("isAvailable").isJsonNull()?-1:jsonObject.get("isAvailable").getAsInt();

        return available == AppConstants.STATUS.YES.getValue()? true:false;
    }

    @Override
    public void setSubject(NameId subject) {
        this.subject = subject;
    }

    @Override
    public void retry(Bundle bundle, String tag) {
        // Tags and Bundle keys must match those written in the error handlers; an unknown tag does
        // nothing.
        if(tag.equals("Get_Courses_API")){
            loadCourses(bundle.getParcelable("param_category"), bundle.getBoolean("param_callback"));

        }else if(tag.equals("Get_Subjects_API")) {
            loadSubjects(bundle.getParcelable("param_subject"), bundle.getBoolean("param_callback"));

        } else if(tag.equals("Batch_Code_Check_API")){
            checkBatchCode(bundle.getString("param_batch_code"));
        }
    }

    @Override
    public void setBatch(BatchBaseModel batch) {
        this.batch = batch;
    }

    @Override
    public void setCategory(NameId category) {
        this.category = category;
    }
}
