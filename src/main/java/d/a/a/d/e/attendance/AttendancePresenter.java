/*
 * Presents attendance data. Each load or submit method shows a progress dialog and runs a
 * data-repository call with the stored access token on the io scheduler. The result comes back on
 * the ui scheduler and is added to the shared CompositeDisposable. Success and error handlers act
 * only while the view is attached, so a result arriving after detach is dropped. On failure, the
 * method's arguments are put in a Bundle under an API name and passed to handleError. retryApiCall
 * maps that name back to the same method with the same arguments.
 */
package d.a.a.d.e.attendance;

import android.os.Bundle;

import co.april2019.thc.R;
import co.valmera.app.data.model.attendance.StudentAttendance;
import co.valmera.app.data.model.calendarview.VerticalDayModel;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import app.data.DataManager;
import app.constants.CommonUtils;
import app.constants.rx.SchedulerProvider;

import com.google.gson.JsonObject;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Every view call casts getMvpView() to AttendanceView, so any view type bound here must implement
 * it.
 */
public class AttendancePresenter<V extends AttendanceView> extends BasePresenter<V> implements AttendanceContractPresenter<V> {
    @Inject
    public AttendancePresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void loadTutorMonths(String batchCode, int studentId) {
        ((AttendanceView) getMvpView()).showProgressDialog();
        // The tutor month list is requested for an explicit studentId. On success the view gets
        // only the month list, with 0 for both the attended and total class counts.
        getCompositeDisposable().add(getDataRepository().getTutorAttendanceMonths(getDataRepository().getAccessToken(), batchCode, studentId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(
                        (model) -> {
                            if (isViewAttached()) {
                                ((AttendanceView) getMvpView()).dismissDialog();
                                ((AttendanceView) getMvpView())
                                        .showAttendanceMonths(model.getStudentAttendanceMonths(), 0 ,0);
                            }
                        },
                        throwable -> {
                            if (isViewAttached()) {
                                ((AttendanceView) getMvpView()).dismissDialog();
                                // The keys and API name written here must match what retryApiCall
                                // reads. studentId is stored with putInt and read back with
                                // getInt.
                                Bundle bundle = new Bundle();
                                bundle.putString("PARAM_BATCH_CODE", batchCode);
                                bundle.putInt("PARAM_STUDENT_ID", studentId);
                                handleError((RetrofitException) throwable, bundle, "API_ATTENDANCE_MONTHS_FOR_TUTOR");
                            }
                        }
                )
        );
    }

    @Override
    public String formatDate(String date) {
        // Re-parses a date from the pattern in the date_format_Z_gmt resource into the pattern in
        // date_format_day_month_year. Both patterns are read from the view's activity, so this
        // needs an attached view.
        return CommonUtils.reformatIstDate(date,
                ((AttendanceView) getMvpView()).getBaseActivity().getString(R.string.date_format_Z_gmt),
                ((AttendanceView) getMvpView()).getBaseActivity().getString(R.string.date_format_day_month_year));
    }

    @Override
    public void loadTutorMonthAttendance(String batchCode, String month) {
        ((AttendanceView) getMvpView()).showProgressDialog();
        // The student id is taken from the view's getStudent() when the call starts, not from an
        // argument. The retry bundle stores only the batch code and the month, so a retry uses
        // whichever student the view holds at that point.
        getCompositeDisposable().add(getDataRepository().getTutorMonthAttendance(getDataRepository().getAccessToken(), ((AttendanceView) getMvpView()).getStudent().getStudentId(), batchCode, month)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(
                        (model) -> {
                            if (isViewAttached()) {
                                ((AttendanceView) getMvpView()).dismissDialog();
                                ((AttendanceView) getMvpView())
                                        .showAttendance(model.getStudentAttendances());
                            }
                        },
                        throwable -> {
                            if (isViewAttached()) {
                                ((AttendanceView) getMvpView()).dismissDialog();
                                Bundle bundle = new Bundle();
                                bundle.putString("PARAM_BATCH_CODE", batchCode);
                                bundle.putString("PARAM_MONTH", month);
                                handleError((RetrofitException) throwable, bundle, "API_ATTENDANCE_FOR_MONTH_FOR_TUTOR");
                            }
                        }
                )
        );
    }


    /**
     * Student-side month attendance. The student filter comes from the repository's selected
     * student id, not from the view. For example, a stored id of 7 is sent as 7.
     */
    @Override
    public void loadMonthAttendance(String batchCode, String month) {
        ((AttendanceView) getMvpView()).showProgressDialog();
        // -1 is sent as no value
        getCompositeDisposable().add(getDataRepository().getMonthAttendance(getDataRepository().getAccessToken(), batchCode, month,
                getDataRepository().getSelectedStudentId() == -1? null : getDataRepository().getSelectedStudentId())
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(
                        (model) -> {
                            if (isViewAttached()) {
                                ((AttendanceView) getMvpView()).dismissDialog();
                                ((AttendanceView) getMvpView())
                                        .showAttendance(model.getAttendanceData().getStudentAttendances());
                            }
                        },
                        throwable -> {
                            if (isViewAttached()) {
                                ((AttendanceView) getMvpView()).dismissDialog();
                                Bundle bundle = new Bundle();
                                bundle.putString("PARAM_BATCH_CODE", batchCode);
                                bundle.putString("PARAM_MONTH", month);
                                handleError((RetrofitException) throwable, bundle, "API_ATTENDANCE_FOR_MONTH");
                            }
                        }
                )
        );
    }


    /**
     * Wraps each date string in a VerticalDayModel, in input order. An empty list gives an empty
     * result, and a null list throws a NullPointerException from the for-each loop.
     */
    @Override
    public ArrayList<VerticalDayModel> toDayModels(ArrayList<String> datesList) {
        ArrayList<VerticalDayModel> verticalDays = new ArrayList<>();
        for (String date : datesList) {
            verticalDays.add(new VerticalDayModel(date));
        }
        return verticalDays;
    }

    /**
     * Student-side month list. Uses the same -1-to-null rule for the selected student id as
     * loadMonthAttendance.
     */
    @Override
    public void loadAttendanceMonths(String batchCode) {
        ((AttendanceView) getMvpView()).showProgressDialog();
        // -1 is sent as no value
        getCompositeDisposable().add(getDataRepository().getAttendanceMonths(getDataRepository().getAccessToken(), batchCode,
                getDataRepository().getSelectedStudentId() == -1? null : getDataRepository().getSelectedStudentId())
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(
                        (model) -> {
                            // The month list, the attended count and the total count all come from
                            // the same getStudentAttendanceMonths() object. For example, a
                            // response with 12 attended and 20 total passes 12 and 20 to the view.
                            if (isViewAttached()) {
                                ((AttendanceView) getMvpView()).dismissDialog();
                                ((AttendanceView) getMvpView())
                                        .showAttendanceMonths(model.getStudentAttendanceMonths().getAttendanceMonths(),
                                                model.getStudentAttendanceMonths().getClassesAttended(),
                                                model.getStudentAttendanceMonths().getTotalClasses());
                            }
                        },
                        throwable -> {
                            if (isViewAttached()) {
                                ((AttendanceView) getMvpView()).dismissDialog();
                                Bundle bundle = new Bundle();
                                bundle.putString("PARAM_BATCH_CODE", batchCode);
                                handleError((RetrofitException) throwable, bundle, "API_ATTENDANCE_MONTHS");
                            }
                        }
                )
        );
    }

    @Override
    public int getBatchId() {
        // Returns the batch id held by the data repository and makes no request.
        return getDataRepository().getBatchId();
    }

    /**
     * Builds the JSON body for the feedback request from the attendance record's feedback, rating
     * and date, plus the given batch code, using the property names the request sends.
     */
    public final JsonObject buildFeedbackParams(String batchCode, StudentAttendance studentAttendance) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("feedback", studentAttendance.getFeedback());
        jsonObject.addProperty("rating", studentAttendance.getRating());
        jsonObject.addProperty("batchCode", batchCode);
        jsonObject.addProperty("attendanceDate", studentAttendance.getAttendanceDate());
        return jsonObject;
    }

    /**
     * Each branch reads back exactly the keys the matching error handler wrote. An apiName that
     * matches no branch does nothing, and a null apiName throws at the first equals call.
     */
    @Override
    public void retryApiCall(Bundle bundle, String apiName) {
        if (apiName.equals("API_ATTENDANCE_MONTHS")) {
            loadAttendanceMonths(
                    bundle.getString("PARAM_BATCH_CODE"));
        } else if (apiName.equals("API_ATTENDANCE_FOR_MONTH")) {
            loadMonthAttendance(bundle.getString("PARAM_BATCH_CODE"),
                    bundle.getString("PARAM_MONTH"));
        } else if (apiName.equals("API_ATTENDANCE_FOR_MONTH_FOR_TUTOR")) {
            loadTutorMonthAttendance(bundle.getString("PARAM_BATCH_CODE"),
                    bundle.getString("PARAM_MONTH"));
        } else if (apiName.equals("API_ATTENDANCE_MONTHS_FOR_TUTOR")) {
            loadTutorMonths(bundle.getString("PARAM_BATCH_CODE"),
                    bundle.getInt("PARAM_STUDENT_ID"));
        } else if (apiName.equals("API_STUDENT_FEEDBACK")) {
            // The StudentAttendance travels in the bundle as a Parcelable, so a retry resubmits
            // the same feedback, rating and date.
            submitFeedback(bundle.getString("PARAM_BATCH_CODE"),
                    (StudentAttendance) bundle.getParcelable("PARAM_STUDENT_ATTENDANCE"));
        }
    }


    @Override
    public void submitFeedback(String batchCode, StudentAttendance studentAttendance) {
        ((AttendanceView) getMvpView()).showProgressDialog();
        getCompositeDisposable().add(getDataRepository().submitStudentFeedback(getDataRepository().getAccessToken(), buildFeedbackParams(batchCode, studentAttendance))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(
                        (model) -> {
                            // The response body is not read. On success the view is first updated
                            // with the submitted record and then onRetry is called, in that order.
                            if (isViewAttached()) {
                                ((AttendanceView) getMvpView()).dismissDialog();
                                ((AttendanceView) getMvpView()).updateFeedback(studentAttendance);
                                ((AttendanceView) getMvpView()).onRetry();
                            }
                        },
                        throwable -> {
                            if (isViewAttached()) {
                                ((AttendanceView) getMvpView()).dismissDialog();
                                Bundle bundle = new Bundle();
                                bundle.putString("PARAM_BATCH_CODE", batchCode);
                                bundle.putParcelable("PARAM_STUDENT_ATTENDANCE", studentAttendance);
                                handleError((RetrofitException) throwable, bundle, "API_STUDENT_FEEDBACK");
                            }
                        }
                )
        );
    }
}
