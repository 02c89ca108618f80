/*
 * Presenter contract for a batch test's performance screen: it loads stats, deletes the test,
 * saves sections, saves student marks in three ways, and checks whether a batch id is selected.
 * The three marks methods take their arguments in different orders: saveStudentMarks takes
 * maxMarks before the list, and the other two take it after.
 */
package app.injection.testperformance;

import co.valmera.app.data.model.tests.TestSections;
import co.valmera.app.data.model.tests.stats.StudentMarks;

import app.home.ui.MvpView;

import java.util.ArrayList;

public interface TestPerformanceMvpPresenter<V extends TestPerformanceView> extends MvpView<V> {

    void fetchBatchStats(int batchTestId);

    void saveStudentMarks(int batchTestId, int maxMarks,
                          ArrayList<StudentMarks> studentMarks, boolean sendSms);

    void deleteTest(int batchTestId, String batchCode);

    void uploadStudentMarks(int batchTestId, ArrayList<StudentMarks> studentMarks, int maxMarks, boolean sendSms);

    void editStudentMarks(int batchTestId, ArrayList<StudentMarks> studentMarks, int maxMarks, boolean sendSms);

    boolean isSelectedBatch(int batchId);

    void saveSections(int batchTestId,
                      ArrayList<TestSections> sectionsList,
                      int maxMarks);
}
