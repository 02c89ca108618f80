/*
 * Callbacks through which the test-type presenter hands the view its loaded lists of batches and
 * of students.
 */
package app.tutor.testtype.inject;

import co.valmera.app.data.model.base.BatchBaseModel;
import co.valmera.app.data.model.base.StudentBaseModel;

import app.home.ui.BaseView;

import java.util.ArrayList;

public interface TestTypeMvpView extends BaseView {

    void showBatches(ArrayList<BatchBaseModel> baseModels);
    void showStudents(ArrayList<StudentBaseModel> baseModels);
}
