package d.a.a.d.f.i.unpaid;

import app.home.ui.MvpView;

/**
 * Operations the unpaid screen calls on its presenter. setSearchQuery sets the search filter.
 */
public interface UnpaidContract<V extends UnpaidView> extends MvpView<V> {

    void setSearchQuery(String searchQuery);

    boolean hasMore();

    boolean isShowingProgress();

    void resetOffset();

    void fetchSummary(String startDate, String endDate, int caretakerTutorId);
    /**
     * Fetches the next page of unpaid transactions.
     */
    void fetchTransactions(String startDate, String endDate, int caretakerTutorId);
    void sendReminder(int recordId, int installmentId, int caretakerTutorId);

}
