package app.batch.overview;

import co.valmera.app.data.model.batch.overview.BatchDetailsModel;
import co.valmera.app.ui.base.BaseActivity;

import app.home.ui.BaseView;

/**
 * Base package: app.
 * Inherits the BaseView and contains the abstract methods to show the data from the server.
 */
public interface BatchOverviewView extends BaseView {

    /**
     * Receives tutor-side batch data from fetchBatchDetails.
     */
    void showBatchDetails(BatchDetailsModel.BatchDetails batchDetails);

    /**
     * Receives the student-side result, which may be for the viewed student.
     */
    void showStudentBatchDetails(BatchDetailsModel.BatchDetails batchDetails);

    void refreshStudyMaterial();

    void showMessage(String message);

    /**
     * Needed by the presenter to read format strings from resources.
     */
    BaseActivity getActivityContext();
}
