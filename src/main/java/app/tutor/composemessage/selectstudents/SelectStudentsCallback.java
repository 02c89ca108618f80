/*
 * Once filtering completes, hooks a StudentToggleListener onto the activity's students adapter,
 * passing this callback so the listener can reach the activity through its public field.
 */
package app.tutor.composemessage.selectstudents;

import co.valmera.app.ui.tutor.composemessage.selectstudents.SelectStudentFromBatchesActivity;

import app.common.callbacks.ChapterSelectCallback;

public class SelectStudentsCallback implements ChapterSelectCallback{

    /**
     * Shared with StudentToggleListener, which reads the activity only through this field.
     */
    public final SelectStudentFromBatchesActivity activity;

    public SelectStudentsCallback(SelectStudentFromBatchesActivity activity){
        this.activity = activity;
    }

    @Override
    public void onFilterComplete() {
        SelectStudentFromBatchesActivity.getStudentsAdapter(activity).setOnItemToggledListener(new StudentToggleListener(this));
    }
}
