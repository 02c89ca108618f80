/*
 * Presenter contract for a batch's tests screen. It loads the ongoing and past tests for a batch
 * code, fetches a link to start a test, turns server date strings into display text, and answers
 * role checks about the signed-in user.
 */
package app.tutor.batchtests;

import co.valmera.app.data.model.base.TestBaseModel;

import app.home.ui.MvpView;

public interface BatchTestsPresenter<V extends BatchTestsView> extends MvpView<V> {
    void loadBatchTests(String batchCode);
    String formatTestDateTime(String testDateTime);
    String formatTestDateTimeLocal(String inputDateTime);
    String formatTestDate(String testDateTime);
    boolean isCurrentUserType(int ownerId);
    void startTest(TestBaseModel testModel);
    boolean isTutor();
    boolean isStudent();
}
