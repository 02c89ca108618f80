/*
 * Handles the result of the topic dialog. An empty entry only shows a toast and keeps the dialog
 * open. A non-empty entry hides the keyboard, stores the topic on the activity and dismisses the
 * dialog.
 */
package app.attendance;

import android.text.TextUtils;

import co.valmera.app.ui.tutor.attendance.AttendanceActivity;

import app.common.dialog.OverviewLinkDialog;
import app.common.listener.AddOptionCallback;

public class AttendanceTopicListener implements AddOptionCallback {

    public final AttendanceActivity activity;
    public final OverviewLinkDialog presenter;

    public AttendanceTopicListener(AttendanceActivity activity, OverviewLinkDialog presenter) {
        this.activity = activity;
        this.presenter = presenter;
    }

    @Override
    public void onAdd(String topic) {
        if (TextUtils.isEmpty(topic))
            activity.showToast("Empty topic name !!");
        else {
            activity.hideKeyboard();
            // Re-entering the current topic only shows "Topic updated"; a different topic replaces
            // the stored name. Example: stored "Algebra", entered "Algebra" leaves it unchanged.
            if (AttendanceActivity.getTopicName(activity) != null && AttendanceActivity.getTopicName(activity).equals(topic)) {
                activity.showToast("Topic updated");
            } else {
                AttendanceActivity.setTopicName(activity, topic);
            }
            presenter.dismissDialog();
        }
    }

    @Override
    public void onCancel(String folderName) {
        presenter.dismissDialog();
    }
}
