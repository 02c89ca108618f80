/*
 * Forwards clicks on the view it is attached to to the activity's onViewClicked, keeping the
 * activity so the handler can reach it.
 */
package app.feemanagement.mvp;

import android.view.View;

import co.valmera.app.ui.tutor.feemanagement.feerecord.studentlist.StudentListActivity;

public class StudentListClickListener implements View.OnClickListener {

    public final StudentListActivity activity;

    public StudentListClickListener(StudentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onViewClicked();
    }
}
