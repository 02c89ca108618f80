/*
 * Presenter contract for the students screen: paged fetching by course or by batch, search text,
 * paging and loading state, and answering a student request for a batch. It also checks whether a
 * user id is the current user's.
 */
package app.tutor.students.mvp;

import app.home.ui.MvpView;

public interface StudentsMvpPresenter<V extends StudentsMvpView> extends MvpView<V> {

    void fetchStudentsByCourse(int courseId, String studentsType);

    void fetchStudentsByBatch(String batchCode, String studentsType);

    void setSearchQuery(String query);

    String getSearchQuery();

    void setHasMore(boolean hasMore);

    boolean isHasMore();

    boolean isLoading();

    void resetOffset();

    void updateStudentRequest(String batchCode, int studentId, boolean isAccepted);

    boolean isCurrentUser(int userId);
}
