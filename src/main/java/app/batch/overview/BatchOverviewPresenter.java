/*
 * Declares what the batch overview screen's presenter offers its BatchOverviewView: turning
 * timings, student lists, attendance counts and notice history into display text, loading batch
 * details for a tutor or a student, keeping the loaded batch details, and setting or clearing the
 * batch's study material link.
 */
package app.batch.overview;

import co.valmera.app.data.model.base.StudentBaseModel;
import co.valmera.app.data.model.batch.overview.BatchDetailsModel;
import co.valmera.app.data.model.batch.overview.Timing;
import co.valmera.app.data.model.days.Day;
import co.valmera.app.data.model.notices.history.NoticeHistory;

import app.home.ui.MvpView;

import java.util.ArrayList;

/**
 * Inherits from the MvpView, bound to a BatchOverviewView
 * Handles the data shown by the BatchOverviewView
 */
public interface BatchOverviewPresenter<V extends BatchOverviewView> extends MvpView<V> {

    ArrayList<Day> getDaysFromTimings(ArrayList<Timing> timingList);

    boolean isCurrentBatch(int batchId);

    String formatTimings(ArrayList<Timing> timings);

    String formatStudentNames(ArrayList<StudentBaseModel> students, int size);

    String formatAttendance(int totalPresent, int totalAbsent);

    String formatNoticeAuthor(NoticeHistory noticeHistory);

    void fetchBatchDetails(String batchCode);

    void fetchStudentBatchDetails(String batchCode);

    BatchDetailsModel.BatchDetails getBatchDetails();

    void setBatchDetails(BatchDetailsModel.BatchDetails batchDetails);

    void postStudyMaterial(String batchCode, String studyMaterialUrl);

    /**
     * The implementation deletes by sending an empty study material URL through the same request
     * that posts one.
     */
    void deleteStudyMaterial(String batchCode);
}
