/*
 * Keeps the activity's selected-student map in step with check-box changes in the students
 * adapter, then calls refreshSelectedItems and shows or hides the recipients row. Selecting puts
 * the student under its id and always shows the row; deselecting removes that id and hides the row
 * once the selected items list is empty.
 */
package app.tutor.composemessage.selectstudents;

import android.view.View;

import co.valmera.app.data.model.base.StudentBaseModel;
import co.valmera.app.ui.base.Selectable;
import co.valmera.app.ui.common.utils.multiitemselector.SelectMultiItemAdapter;
import co.valmera.app.ui.tutor.composemessage.selectstudents.SelectStudentFromBatchesActivity;

public class StudentToggleListener implements SelectMultiItemAdapter.OnItemToggledListener {

    public final SelectStudentsCallback owner;

    public StudentToggleListener(SelectStudentsCallback owner){
        this.owner = owner;
    }

    @Override
    public void onItemSelected(Selectable item) {
        owner.activity.ll_recipients.setVisibility(View.VISIBLE);
        StudentBaseModel student = (StudentBaseModel) item;
        SelectStudentFromBatchesActivity.getSelectedStudentMap(owner.activity).put(student.getStudentId(), student);
        SelectStudentFromBatchesActivity.refreshSelectedItems(owner.activity);
    }

    @Override
    public void onItemDeselected(Selectable item) {
        StudentBaseModel student = (StudentBaseModel) item;
        SelectStudentFromBatchesActivity.getSelectedStudentMap(owner.activity).remove(student.getStudentId());
        SelectStudentFromBatchesActivity.refreshSelectedItems(owner.activity);
        // Tested after the refresh call, so the row is hidden only when nothing remains selected.
        if (SelectStudentFromBatchesActivity.getSelectedItems(owner.activity).size() < 1)
            owner.activity.ll_recipients.setVisibility(View.GONE);
    }

    /**
     * Left empty because selection changes are handled in onItemSelected and onItemDeselected.
     */
    @Override
    public void onItemToggled(Selectable item, boolean isChecked) {

    }
}
