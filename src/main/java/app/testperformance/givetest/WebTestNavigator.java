/*
 * Answers the web test screen's confirmation prompt: confirming finishes WebTestActivity, and
 * cancelling dismisses the activity's confirmation dialog and keeps the activity open.
 */
package app.testperformance.givetest;

import co.valmera.app.ui.student.testdetails.givetest.WebTestActivity;

import app.common.listeners.ConfirmationListener;

public class WebTestNavigator implements ConfirmationListener {

    public final WebTestActivity activity;

    public WebTestNavigator(WebTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.finish();
    }

    @Override
    public void onCancel() {
        WebTestActivity.getConfirmationDialog(activity).dismiss();
    }
}
