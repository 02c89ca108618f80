/*
 * View callbacks for the batch-info step: list loads, list load errors and batch code status.
 */
package app.tutor.createbatch.batchinfo;

import app.home.ui.BaseView;

public interface BatchInfoMvpView extends BaseView {

    void onSubjectsLoaded();

    void onCoursesLoaded();

    void showSubjectsError();

    void showBatchCodeStatus(boolean available, boolean showError);

    void showCoursesError();
}
