/*
 * Click listener that forwards every click, whichever view it came from, to the student details
 * activity's handleViewClick method.
 */
package app.injection.studentdetails;

import android.view.View;

import co.valmera.app.ui.tutor.studentDetails.StudentDetailsActivity;

public class StudentDetailsClickListener implements View.OnClickListener {

    public final StudentDetailsActivity activity;

    public StudentDetailsClickListener(StudentDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.handleViewClick();
    }
}
