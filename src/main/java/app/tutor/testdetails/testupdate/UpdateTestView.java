/*
 * Callback through which the view learns the test time that was saved.
 */
package app.tutor.testdetails.testupdate;

import app.home.ui.BaseView;

public interface UpdateTestView extends BaseView {
    void onTestUpdated(String testTime);
}
