/*
 * Runs the timetable screen's server calls and date helpers. loadTimetable, deleteEvent and
 * openTest each show a progress dialog and run a data manager request on the IO scheduler. Each
 * delivers the result on the UI scheduler and, if the view is still attached, dismisses the dialog
 * and passes the result to the view. On failure each stores its arguments in a Bundle under a tag
 * and hands both to handleError, and retryApiCall later uses that tag and bundle to repeat the
 * same call. Every request is added to the shared CompositeDisposable.
 */
package app.ui.tests;

import android.content.Context;
import android.os.Bundle;

import co.april2019.thc.R;
import co.valmera.app.data.model.base.TestBaseModel;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import app.data.DataManager;
import app.constants.CommonUtils;
import app.constants.ErrorLogger;
import app.constants.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import java.util.Date;

import javax.inject.Inject;

public class TimeTablePresenterImpl<V extends TestView> extends BasePresenter<V> implements TimeTablePresenter<V> {

    @Inject
    public TimeTablePresenterImpl(DataManager dataManager,
                                  SchedulerProvider schedulerProvider,
                                  CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void loadTimetable(String date) {
        ((TestView)getMvpView()).showProgressDialog();

        // A student id is sent only when the presenter is not ready and is offline, and it is then
        // the id of the student being viewed. Otherwise null is passed.
        Integer studentId = (!isReady() && isOffline()) ? getDataManager().getViewingStudentId() : null;

        getCompositeDisposable().add(getDataManager().getTimetableEvents(getDataManager().getAccessToken(), date, studentId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(timetableEventResponse -> {
                    // Results that arrive after the view is detached are dropped, so no view
                    // method runs on a screen that has gone.
                    if(!isViewAttached()) return;
                    ((TestView)getMvpView()).dismissDialog();
                    ((TestView)getMvpView()).showTimetable(timetableEventResponse.getTimetableEvents(), date);
                }, throwable -> {
                    if(!isViewAttached()) return;
                    ((TestView)getMvpView()).dismissDialog();
                    // The date is saved under param_date so that retryApiCall can reload the same
                    // day.
                    Bundle bundle = new Bundle();
                    bundle.putString("param_date", date);
                    handleError((RetrofitException) throwable, bundle, "Get_Timetable_API");
                }));
    }

    @Override
    public void deleteEvent(int eventId) {
        ((TestView)getMvpView()).showProgressDialog();

        getCompositeDisposable().add(getDataManager().deleteTutorEvent(getDataManager().getAccessToken(), eventId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(responseModel -> {
                    // A successful delete hides the content; the list is not reloaded here.
                    if(!isViewAttached()) return;
                    ((TestView)getMvpView()).dismissDialog();
                    ((TestView)getMvpView()).hideContent();
                }, error -> {
                    if(!isViewAttached()) return;
                    ((TestView)getMvpView()).dismissDialog();
                    Bundle bundle = new Bundle();
                    bundle.putInt("PARAM_EVENT_ID", eventId);
                    handleError((RetrofitException) error, bundle, "DELETE_EVENT_API");
                }));
    }

    @Override
    public void retryApiCall(Bundle bundle, String tag) {
        // Each tag here must match the one its request passes to handleError, and the bundle keys
        // must match the ones it stored. Otherwise the retry is skipped or reads null or default
        // values.
        if(tag.contentEquals("Get_Timetable_API")) {
            loadTimetable(bundle.getString("param_date"));
        } else if(tag.equals("TEST_LINK_API")) {
            openTest((TestBaseModel) bundle.getParcelable("param_batch_test"));
        } else if(tag.equals("DELETE_EVENT_API")) {
            deleteEvent(bundle.getInt("PARAM_EVENT_ID"));
        }
    }

    @Override
    public boolean isDateBefore(String date, String fromDate){
        // Both strings are parsed with the same fromDate argument, so date must be written in the
        // form that ErrorLogger.getCurrentDate returns for it.
        Date currentDate = CommonUtils.parseDate(ErrorLogger.getCurrentDate(fromDate), fromDate);
        Date changeDate = CommonUtils.parseDate(date, fromDate);

        return changeDate.before(currentDate);
    }

    @Override
    public String formatDate(String date) {
        Context context = ((TestView)getMvpView()).getCurrentParentChildren();
        // Converts from the pattern in the date_format resource to a long form: weekday name,
        // two-digit day, full month name and four-digit year.
        return CommonUtils.reformatDate(date, context.getString(R.string.date_format), "EEEE, dd MMMM yyyy");
    }

    @Override
    public boolean isSameDate(String date, String fromDate) {
        // This is a plain string comparison, so date must be written exactly as getCurrentDate
        // renders today for fromDate.
        return ErrorLogger.getCurrentDate(fromDate).equals(date);
    }

    @Override
    public void openTest(TestBaseModel batchTest) {
        ((TestView)getMvpView()).showProgressDialog();

        getCompositeDisposable().add(getDataManager().getTestLink(getDataManager().getAccessToken(), batchTest.getBatchTestId())
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(testLinkResponse -> {
                    if(!isViewAttached()) return;
                    ((TestView)getMvpView()).dismissDialog();
                    ((TestView)getMvpView()).showTestDetails(testLinkResponse.getTestLink(), batchTest);
                }, error -> {
                    if(!isViewAttached()) return;
                    ((TestView)getMvpView()).dismissDialog();
                    Bundle bundle = new Bundle();
                    // The whole test model is kept so that a retry can fetch the link again and
                    // still show the test's details.
                    bundle.putParcelable("param_batch_test", batchTest);
                    handleError((RetrofitException) error, bundle, "TEST_LINK_API");
                }));
    }
}
