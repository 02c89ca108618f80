/*
 * Declares what the enquiry list presenter offers its screen: sort, filter key, status and
 * follow-up lists, search text and cursor that the view sets and reads back, paging queries, and
 * the two loads for tutors and enquiries. In the presenter shown here, loadEnquiries reads all of
 * this state when it is called, so the setters must run first. resetPagination must run when the
 * query changes so that paging starts again from the first page.
 */
package app.tutor.enquiry.listeners;

import app.home.ui.MvpView;
import app.constants.AppConstants;

import co.valmera.app.data.model.enquiry.EnquiryDate;
import co.valmera.app.data.model.enquiry.EnquiryFollowup;
import co.valmera.app.data.model.enquiry.EnquiryStatus;

import java.util.ArrayList;

public interface EnquiryListMvpPresenter<V extends EnquiryListMvpView> extends MvpView<V> {
    String formatDate(String reformatDate, String format);

    boolean isLoading();

    boolean isBeforeDate(String date, String format);

    void setLoading(boolean loading);

    void setCursor(String cursor);

    void setFilterKey(String filterKey);

    void setDates(ArrayList<EnquiryDate> dates);

    void setFollowups(ArrayList<EnquiryFollowup> followups);

    void setStatuses(ArrayList<EnquiryStatus> statuses);

    void setSearchText(String searchText);

    void setSortOrder(AppConstants.ENQUIRY_SORT sort);

    AppConstants.ENQUIRY_SORT getSortOrder();

    String getCursor();

    ArrayList<EnquiryFollowup> getFollowups();

    ArrayList<EnquiryDate> getDates();

    ArrayList<EnquiryStatus> getStatuses();

    String getStatusFilter();

    String getFollowupFilter();

    void loadTutors();

    /**
     * The argument is used as the tutor id filter, and -1 means no tutor, as in the presenter
     * below.
     */
    void loadEnquiries(int position);

    boolean hasMoreEnquiries();

    String getSearchText();

    void resetPagination();

    void selectTab(int tutorId);

    int getTutorId();
}
