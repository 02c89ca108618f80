/*
 * Handles the mobile-number dialog for the student search screen. Submit dismisses the dialog and
 * starts verification with the selected student's mobile after the presenter trims it; clear only
 * dismisses the dialog.
 */
package app.parent.linkstudent;

import co.valmera.app.ui.parent.linkstudent.SearchStudentActivity;

import app.ui.common.dialogs.confirmation.ConfirmationListener;

public class SearchStudentCallbacks implements ConfirmationListener {

    public final SearchStudentActivity activity;

    public SearchStudentCallbacks(SearchStudentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSubmitMobile() {
        SearchStudentActivity.getMobileDialog(activity).dismiss();
        // The number passed on is at most the last ten characters of the stored mobile, as cut by
        // the presenter's trimMobile.
        SearchStudentActivity.verifyMobile(activity,
                activity.presenter.trimMobile(SearchStudentActivity.getSelectedStudent(activity).getMobile()));
    }

    @Override
    public void onClearMobile() {
        SearchStudentActivity.getMobileDialog(activity).dismiss();
    }
}
