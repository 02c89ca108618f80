/*
 * Declares the test-type presenter's two loads: the batch list, and the students matched by a
 * string and an integer.
 */
package app.tutor.testtype.inject;

import app.home.ui.MvpView;

public interface TestTypeMvpPresenter<V extends TestTypeMvpView> extends MvpView<V> {

    void loadStudents(String string, Integer integer);

    void loadBatches();
}
