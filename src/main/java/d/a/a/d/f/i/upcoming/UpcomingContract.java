package d.a.a.d.f.i.upcoming;

import app.home.ui.MvpView;

/**
 * Presenter operations for the upcoming screen. setSearchQuery sets the search filter text.
 */
public interface UpcomingContract<V extends UpcomingView> extends MvpView<V> {
    void fetchSummary(String startDate, String endDate, int caretakerTutorId);
    void fetchTransactions(String startDate, String endDate, int caretakerTutorId);
    void setSearchQuery(String searchQuery);
    boolean hasMore();
    boolean isShowingProgress();
    void resetOffset();
    void sendReminder(int recordId, int installmentId, int caretakerTutorId);
}
