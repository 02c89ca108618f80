/*
 * Operations the enquiry history screen calls on its presenter: date formatting, paged loading,
 * the paging flags and the two caretaker ids.
 */
package app.enquiry.details.history;

import app.home.ui.MvpView;

public interface EnquiryHistoryMvpPresenter<V extends EnquiryHistoryMvpView> extends MvpView<V> {
    String formatHistoryDate(String createdAt);

    void loadHistory(int id, int caretakerTutorId);

    void setLoadingMore(boolean loadingMore);

    boolean isHasMoreItems();

    boolean isLoadingMore();

    int getCaretakerTutorId();

    int getEnquiryCaretakerTutorId();
}
