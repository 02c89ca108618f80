package app.batch.overview;

import android.os.Bundle;
import android.text.TextUtils;

import co.april2019.thc.R;
import co.valmera.app.data.model.base.StudentBaseModel;
import co.valmera.app.data.model.batch.overview.BatchDetailsModel;
import co.valmera.app.data.model.batch.overview.Timing;
import co.valmera.app.data.model.days.Day;
import co.valmera.app.data.model.notices.history.NoticeHistory;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import app.data.DataManager;
import app.constants.AppConstants;
import app.constants.CommonUtils;
import app.constants.rx.SchedulerProvider;

import com.google.gson.JsonObject;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Base package :app.
 * Handles the user interaction with the BatchOverviewView
 * @param <V> extends {@link BatchOverviewView}
 * @see BasePresenter
 */
public class BatchOverviewPresenterImpl<V extends BatchOverviewView> extends BasePresenter<V> implements BatchOverviewPresenter<V> {

    /**
     * Set through setBatchDetails. The study-material success paths dereference it, so it must be
     * set before those calls finish.
     */
    public BatchDetailsModel.BatchDetails batchDetails;

    /**
     * Constructor this will be used when this class is initialized
     * @param compositeDisposable is the disposable which subscribes events in the presenter
     */
    @Inject
    public BatchOverviewPresenterImpl(DataManager dataManager, SchedulerProvider schedulerProvider, io.reactivex.disposables.CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    /**
     * This method handles the on the signal received from the in APIs if failure occurs
     * @param bundle holds the parameters of the failed request
     * @param apiTag is the tag to determine which api handles the signal.
     */
    @Override
    public void retryApi(Bundle bundle, String apiTag) {
        // Retry keys must match the ones each error handler writes. The two fetch calls use the
        // API tag itself as the Bundle key for the batch code.
        switch (apiTag) {
            case "Get_Batch_Details_API":
                fetchBatchDetails(bundle.getString("Get_Batch_Details_API"));
                break;
            case "Get_Student_Batch_Details_API":
                fetchStudentBatchDetails(bundle.getString("Get_Student_Batch_Details_API"));
                break;
            case "Post_Study_Material_API":
                postStudyMaterial(bundle.getString("param_batch_code"), bundle.getString("PARAM_STUDY_MATERIAL_URL"));
                break;
            case "DELETE_STUDY_MATERIAL_API":
                deleteStudyMaterial(bundle.getString("param_batch_code"));

        }
    }

    /**
     * Checks if the current tutor is the creator of the batch.
     * @param creatorId is the id of the creator of the batch.
     * @return is true if the current tutor has created the batch. False otherwise.
     */
    @Override
    public boolean isCurrentBatch(int creatorId) {
        return creatorId == getDataManager().getCurrentTutorId();
    }

    /**
     * This method processes the timings into a string
     * @param timings is the list of the timings set in a batch
     * @return is the processed response in string format.
     */
    @Override
    public String formatTimings(ArrayList<Timing> timings) {
        String timingString = "";
        for (int j = 0; j < timings.size(); j++) {
            Timing timing = timings.get(j);
            String day;
            // timing.getDay() is used as an ordinal index into DAY_TEXT. A value outside its range
            // throws ArrayIndexOutOfBoundsException.
            day = AppConstants.DAY_TEXT.values()[timing.getDay()].getDayString();

            String format = ((BatchOverviewView) getView()).getActivityContext().getString(R.string.time_format_date_chat);
            String requiredFormat = ((BatchOverviewView) getView()).getActivityContext().getString(R.string.chat_date_format);

            // The last entry gets no trailing newline, so lines are joined by "\n" only between
            // entries. An empty list returns "".
            if (j == timings.size() - 1) {
                // substring(0,3) needs a day string of at least three characters.
                timingString += day.substring(0,3) + ", " + CommonUtils.reformatDate(timing.getStart(), format, requiredFormat) + " - " + CommonUtils.reformatDate(timing.getEnd(), format, requiredFormat);
            } else {
                timingString += day.substring(0,3) + ", " + CommonUtils.reformatDate(timing.getStart(), format, requiredFormat) + " - " + CommonUtils.reformatDate(timing.getEnd(), format, requiredFormat) + "\n";
            }
        }
        return timingString;
    }

    /**
     * This method converts the timings received into a day format
     * @param timingList is the list of timings received from the server.
     * @return the filled list of days.
     */
    @Override
    public ArrayList<Day> getDaysFromTimings(ArrayList<Timing> timingList) {
        // Starts from the full day list and marks only the days found in the timings. When a day
        // appears twice, the later timing's start and end win.
        ArrayList<Day> dayList = Day.getDaysList(false);
        for (Timing timing: timingList) {
            for (Day day: dayList) {
                if (timing.getDay() == day.getDayNumber()) {
                    day.setDayStartTime(timing.getStart());
                    day.setDayEndTime(timing.getEnd());
                    day.setSelected(true);
                }
            }
        }
        return dayList;
    }

    /**
     * This method is to fetch the batch details of a batch
     * @param batchCode is the unique batch code of the batch whose details are to fetched.
     */
    @Override
    public void fetchBatchDetails(final String batchCode) {
        getView().showProgressDialog();
        getCompositeDisposable().add(getDataManager().getBatchDetails(getDataManager().getAccessToken(), batchCode)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(batchDetailsResponse -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    getView().dismissDialog();
                    getView().showBatchDetails(batchDetailsResponse.getBatchDetails());
                }, throwable -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("Get_Batch_Details_API", batchCode);

                    // Unlike the homework calls, the error is handled before the dialog is
                    // dismissed.
                    handleApiError((RetrofitException) throwable, bundle, "Get_Batch_Details_API");
                    getView().dismissDialog();
                }));
    }

    /**
     * This method is to fetch the batch details of a batch
     * @param batchCode is the unique batch code of the batch whose details are to fetched.
     */
    @Override
    public void fetchStudentBatchDetails(final String batchCode) {
        getView().showProgressDialog();
        getCompositeDisposable().add(getDataManager().getBatchDetailsForStudent(getDataManager().getAccessToken(), batchCode,
                getDataManager().getViewingStudentId() == -1 ? null : getDataManager().getViewingStudentId())
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(batchDetailsResponse -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    getView().dismissDialog();
                    getView().showStudentBatchDetails(batchDetailsResponse.getBatchDetails());
                }, throwable -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("Get_Student_Batch_Details_API", batchCode);

                    handleApiError((RetrofitException) throwable, bundle, "Get_Student_Batch_Details_API");
                    getView().dismissDialog();
                }));
    }

    @Override
    public void postStudyMaterial(final String batchCode, final String studyMaterialUrl) {
        getView().showProgressDialog();
        getCompositeDisposable().add(getDataManager().addStudyMaterial(getDataManager().getAccessToken(), batchCode, buildMaterialBody(studyMaterialUrl))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(model -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    getView().dismissDialog();
                    // The url is written into the cached details only after the server accepts it,
                    // so the cache never shows a url that was rejected.
                    batchDetails.setBatchStudyMaterialUrl(studyMaterialUrl);
                    getView().refreshStudyMaterial();
                    // After the refresh, onRetry is called as well.
                    getView().onRetry();
            }, throwable -> {
                if (!isViewAttached()) {
                    return;
                }
                Bundle bundle = new Bundle();
                bundle.putString("param_batch_code", batchCode);
                bundle.putString("PARAM_STUDY_MATERIAL_URL", studyMaterialUrl);
                handleApiError((RetrofitException) throwable, bundle, "Post_Study_Material_API");
                getView().dismissDialog();
            }));
    }

    @Override
    public BatchDetailsModel.BatchDetails getBatchDetails() {
        return batchDetails;
    }

    public final JsonObject buildMaterialBody(String url) {
        JsonObject jsonObject = new JsonObject();
        // A null or empty url is sent as "" so the key is always present.
        jsonObject.addProperty("batchStudyMaterialUrl", TextUtils.isEmpty(url) ? "": url);
        return jsonObject;
    }

    @Override
    public void deleteStudyMaterial(String batchCode) {
        getView().showProgressDialog();
        // Deletion reuses the add endpoint and sends an empty url, so the server stores "" in
        // place of the old link.
        getCompositeDisposable().add(getDataManager().addStudyMaterial(getDataManager().getAccessToken(), batchCode, buildClearMaterialBody())
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(event -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    getView().dismissDialog();
                    getView().showMessage("Delete Success");
                    batchDetails.setBatchStudyMaterialUrl("");
                    getView().refreshStudyMaterial();
                }, throwable -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    getView().dismissDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("param_batch_code", batchCode);
                    handleApiError((RetrofitException) throwable, bundle, "DELETE_STUDY_MATERIAL_API");
                }));
    }

    /**
     * used for deleting study material
     */
    public final JsonObject buildClearMaterialBody() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("batchStudyMaterialUrl", "");
        return jsonObject;
    }

    @Override
    public void setBatchDetails(BatchDetailsModel.BatchDetails batchId) {
        this.batchDetails = batchId;
    }

    @Override
    public String formatStudentNames(ArrayList<StudentBaseModel> studentBaseModelList, int studentBaseModelSize) {
        // Size 1 gives the full name. Sizes 2 and 3 give first names only. Larger sizes name three
        // people and count the rest, so 5 gives "Asha, Ben, Cai and 2 others".
        if (studentBaseModelSize == 0) {
            return "";
        } else if (studentBaseModelSize == 1) {
            return studentBaseModelList.get(0).getName();
        } else if (studentBaseModelSize == 2) {
            // The name is trimmed, then split on one space, so the text before the first space is
            // kept.
            return studentBaseModelList.get(0).getName().trim().split(" ")[0] + " and " + studentBaseModelList.get(1).getName().trim().split(" ")[0];
        } else if (studentBaseModelSize == 3) {
            return studentBaseModelList.get(0).getName().trim().split(" ")[0] + ", " + studentBaseModelList.get(1).getName().trim().split(" ")[0] + " and " + studentBaseModelList.get(2).getName().trim().split(" ")[0];
        } else {
            // Any negative size also lands here and still reads three entries.
            return studentBaseModelList.get(0).getName().trim().split(" ")[0] + ", " + studentBaseModelList.get(1).getName().trim().split(" ")[0] + ", " + studentBaseModelList.get(2).getName().trim().split(" ")[0] + " and " + (studentBaseModelSize - 3) + " others";
        }
    }

    @Override
    public String formatAttendance(int totalPresent, int totalAbsent) {
        return totalPresent + " Present, " + totalAbsent + " Absent";
    }

    @Override
    public String formatNoticeAuthor(NoticeHistory noticeHistory) {
        // Builds "by <tutor> on <date>", with the time converted from the GMT format to the
        // full-month format.
        String authorString = "by " + noticeHistory.getTutorName();
        authorString = authorString + " on ";

        String incomingFormat = ((BatchOverviewView) getView()).getActivityContext().getString(R.string.date_format_Z_gmt);
        String outgoingFormat = ((BatchOverviewView) getView()).getActivityContext().getString(R.string.date_format_month_full);
        authorString = authorString + CommonUtils.reformatDate(noticeHistory.getTime(), incomingFormat, outgoingFormat);

        return authorString;
    }
}
