/*
 * Contract the student list screen uses to drive its presenter: paging state, student loads with
 * or without a tutor, batch loading and the search text.
 */
package app.feemanagement.mvp;

import app.home.ui.MvpView;

public interface StudentListMvpPresenter<V extends StudentListMvpView> extends MvpView<V> {
    void reset();

    void loadStudents(String ids);

    void loadBatches();

    boolean isHasMore();

    void setLoading(boolean loading);

    void loadStudentsForBatch(int tutorId, String ids);

    boolean isLoading();

    void setSearchQuery(String query);
}
