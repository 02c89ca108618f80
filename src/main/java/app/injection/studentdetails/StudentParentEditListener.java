/*
 * Adapter callbacks for a student's parent list. Editing hands the parent and the current
 * student's id to the activity's editParent. Deleting first records the parent's name, id and
 * image URL as the selected parent, then shows the parent dialog.
 */
package app.injection.studentdetails;

import co.valmera.app.data.model.base.UserBaseModel;
import co.valmera.app.ui.tutor.studentDetails.StudentDetailsActivity;
import co.valmera.app.ui.tutor.studentDetails.StudentParentsAdapter;

public class StudentParentEditListener implements StudentParentsAdapter.OnParentEditClickedListener {

    public final StudentDetailsActivity activity;

    public StudentParentEditListener(StudentDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onParentEdit(UserBaseModel parent) {
        StudentDetailsActivity.editParent(activity, parent,
                StudentDetailsActivity.getStudent(activity).getStudentId());
    }

    @Override
    public void onParentDelete(UserBaseModel parent) {
        // Storing comes first, so the selection is already set when showParentDialog runs.
        StudentDetailsActivity.setSelectedParent(activity, parent.getName(), parent.getId(), parent.getImageUrl());
        activity.showParentDialog();
    }
}
