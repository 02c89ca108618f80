/*
 * Handles deleting a chip from the selected-recipients list by dropping the student from the
 * activity's selected item list, redrawing that adapter, and removing its id from the
 * selected-student map so both stay in step.
 */
package app.tutor.composemessage.selectstudents;

import co.valmera.app.data.model.base.StudentBaseModel;
import co.valmera.app.ui.base.Selectable;
import co.valmera.app.ui.tutor.composemessage.SelectedItemsAdapter;
import co.valmera.app.ui.tutor.composemessage.selectstudents.SelectStudentFromBatchesActivity;

public class StudentDeletionListener implements SelectedItemsAdapter.OnItemDeletedListener {

    public final SelectStudentFromBatchesActivity activity;

    public StudentDeletionListener(SelectStudentFromBatchesActivity activity){
        this.activity = activity;
    }

    @Override
    public void onItemDeleted(Selectable item) {
        // The cast assumes every item in this adapter is a StudentBaseModel; any other Selectable
        // throws ClassCastException.
        StudentBaseModel student = (StudentBaseModel) item;
        SelectStudentFromBatchesActivity.getSelectedItems(activity).remove(item);
        SelectStudentFromBatchesActivity.getSelectedItemsAdapter(activity).notifyDataSetChanged();
        SelectStudentFromBatchesActivity.getSelectedStudentMap(activity).remove(student.getStudentId());
    }
}
