/*
 * Declares what the enquiry detail screen's presenter can do. It loads batches and an enquiry's
 * activities, adds activities and updates their status, changes the enquiry status, deletes the
 * enquiry and turns the enquiry into a student. It also formats dates and times for display.
 * Server methods take a caretaker tutor id, for which the shown implementation uses -1 to mean
 * none.
 */
package app.enquiry.details;

import co.valmera.app.data.model.base.BatchBaseModel;
import co.valmera.app.data.model.enquiry.EnquiryActivity;
import co.valmera.app.data.model.enquiry.EnquiryStatus;

import app.home.ui.MvpView;

import java.util.ArrayList;
import java.util.Calendar;

public interface EnquiryDetailPresenter<V extends EnquiryDetailsView> extends MvpView<V> {

    void loadBatches();

    void updateActivityStatus(int enquiryId, int activityId, String status, int caretakerTutorId);

    void addActivity(int enquiryId, EnquiryActivity enquiryActivity, int caretakerTutorId);

    void updateStatus(int enquiryId, EnquiryStatus status, int caretakerTutorId);

    void addStudent(String name, String mobile, ArrayList<BatchBaseModel> batches, int enquiryId);

    boolean isBeforeNow(Calendar calendar, int hour, int minute);

    String formatDate(Calendar calendar);

    void loadActivities(int enquiryId, int caretakerTutorId);

    void deleteEnquiry(int enquiryId, int caretakerTutorId);

    String formatTime(String date, String format);

    String formatDisplayDate(String date, String format);

    int getCaretakerTutorId();

    int getEnquiryCaretakerTutorId();
}
