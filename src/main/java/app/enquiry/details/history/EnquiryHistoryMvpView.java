/*
 * View side of the history screen. It gives the hosting activity and receives each loaded page of
 * history entries.
 */
package app.enquiry.details.history;

import co.valmera.app.data.model.enquiry.EnquiryHistory;
import co.valmera.app.ui.base.BaseActivity;

import app.home.ui.BaseView;

import java.util.ArrayList;

public interface EnquiryHistoryMvpView extends BaseView {
    BaseActivity getBaseActivity();

    void showEnquiryHistory(ArrayList<EnquiryHistory> enquiryHistoryList);
}
