/*
 * Turns accept and reject callbacks from the batch students adapter into presenter calls that
 * update that student's request for the fragment's batch code. Either action is dropped silently
 * when the fragment's adapter reports that actions are not allowed.
 */
package app.tutor.students.mvp;

import co.valmera.app.data.model.base.StudentBaseModel;
import co.valmera.app.ui.tutor.batchdetails.students.BatchStudentsAdapter;
import co.valmera.app.ui.tutor.batchdetails.students.StudentsFragment;

public class StudentRequestListener implements BatchStudentsAdapter.OnStudentAcceptRejectListener {
    public final StudentsFragment fragment;

    public StudentRequestListener(StudentsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onStudentRejected(StudentBaseModel studentBaseModel) {
        if (StudentsFragment.getAdapter(fragment).isActionAllowed()) {
            // false selects the reject type when the presenter builds the request body.
            fragment.presenter.updateStudentRequest(StudentsFragment.getBatchCode(fragment), studentBaseModel.getStudentId(), false);
        }
    }

    @Override
    public void onStudentAccepted(StudentBaseModel studentBaseModel) {
        if (StudentsFragment.getAdapter(fragment).isActionAllowed()) {
            fragment.presenter.updateStudentRequest(StudentsFragment.getBatchCode(fragment), studentBaseModel.getStudentId(), true);
        }
    }
}
