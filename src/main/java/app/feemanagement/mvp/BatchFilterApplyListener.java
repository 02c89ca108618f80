/*
 * Applies the batch filter chosen in a dialog to the student list screen when its apply button is
 * clicked. It copies the selector's batches into the activity and builds the activity's batchIds
 * string from the selected ones. It then flags whether a filter is active and clears the paging
 * lists if that string changed. Finally it asks the activity to refresh and closes the dialog.
 */
package app.feemanagement.mvp;

import android.app.Dialog;
import android.view.View;

import co.valmera.app.data.model.batch.list.BatchList;
import co.valmera.app.ui.tutor.feemanagement.feerecord.studentlist.StudentListActivity;

import com.cloudinary.utils.StringUtils;

import app.ui.batch.select.BatchFilterSelector;

import java.util.ArrayList;

public class BatchFilterApplyListener implements View.OnClickListener {

    public final Dialog dialog;

    public final BatchFilterSelector selector;

    public final StudentListActivity activity;

    public BatchFilterApplyListener(StudentListActivity activity, BatchFilterSelector selector, Dialog dialog) {
        this.activity = activity;
        this.selector = selector;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The activity's batch list is replaced first, so the loop below reads the selector's
        // current check states.
        StudentListActivity.setBatches(activity, selector.getBatches());
        ArrayList<String> batchIdsList = new ArrayList<>();
        for (BatchList batchList : StudentListActivity.getBatches(activity)) {
            if (batchList.isSelected()) {
                batchIdsList.add(String.valueOf(batchList.getBatchId()));
            }
        }
        String oldBatchIds = activity.batchIds;
        if (batchIdsList.size() > 0) {
            // With batches 4 and 9 selected, join gives "4,9" and the next line wraps it as
            // "[4,9]".
            activity.batchIds = StringUtils.join(batchIdsList, ",");
            activity.batchIds = "[" + activity.batchIds + "]";
            StudentListActivity.setFilterApplied(activity, true);
        } else {
            // An empty selection stores null rather than "[]", so no filter string is sent on the
            // next load.
            activity.batchIds = null;
            StudentListActivity.setFilterApplied(activity, false);
        }

        // Reset paging and lists when the batch filter changed
        if ((activity.batchIds != null && !activity.batchIds.equals(oldBatchIds)) || (activity.batchIds == null && oldBatchIds != null)) {
            // Reached only when the id string differs from the previous one, so reapplying the
            // same selection keeps the current list and selected students.
            StudentListActivity.setSelectedCount(activity, 0);
            StudentListActivity.setStudents(activity, new ArrayList<>());
            StudentListActivity.setSelectedStudents(activity, new ArrayList<>());
        }
        StudentListActivity.refreshStudents(activity);
        // A null dialog is allowed; the refresh above has already run either way.
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
