/*
 * View callback fired once an enquiry has been saved.
 */
package app.ui.tutor.enquiry.create.mvp;

import app.home.ui.BaseView;

public interface AddEnquiryView extends BaseView {
    void onEnquiryAdded();
}
