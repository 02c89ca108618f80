/*
 * Callbacks a presenter uses to drive the enquiry details screen: validation feedback, student,
 * list, status and batch results, deletion, closing and refreshing. It also exposes the hosting
 * activity for resources and context.
 */
package app.enquiry.details;

import co.valmera.app.data.model.base.BatchBaseModel;
import co.valmera.app.data.model.enquiry.EnquiryListActivityModel;
import co.valmera.app.data.model.enquiry.EnquiryStatus;
import co.valmera.app.ui.base.BaseActivity;

import app.home.ui.BaseView;

import java.util.ArrayList;

public interface EnquiryDetailsView extends BaseView {
    void showInvalidMobile();

    void onStudentAdded();

    void showEnquiryList(EnquiryListActivityModel model);

    void showEnquiryStatus(EnquiryStatus status);

    void showBatches(ArrayList<BatchBaseModel> batches);

    BaseActivity getBaseActivity();

    void onEnquiryDeleted();

    void closeScreen();

    void refreshEnquiry();
}
