/*
 * Applies the batch filter dialog's choice to the students fragment when the apply button is
 * clicked. It copies the selected filter option onto the fragment and collects the id of every
 * batch flagged selected in the fragment's batch list. It stores those ids as a bracketed,
 * comma-separated string, or null when none are selected. It then asks the fragment to reload
 * students and closes the dialog.
 */
package app.feemanagement.students.list;

import android.app.Dialog;
import android.view.View;

import co.valmera.app.data.model.base.BatchBaseModel;
import co.valmera.app.ui.tutor.feemanagement.students.list.PaymentStudentsFragment;

import com.cloudinary.utils.StringUtils;

import app.feemanagement.students.list.filter.BatchFilterSelector;

import java.util.ArrayList;

public class BatchFilterApplyListener implements View.OnClickListener {

    public final PaymentStudentsFragment fragment;
    public final BatchFilterSelector batchSelector;
    public final Dialog dialog;

    public BatchFilterApplyListener(PaymentStudentsFragment fragment, BatchFilterSelector batchSelector, Dialog dialog) {
        this.fragment = fragment;
        this.batchSelector = batchSelector;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {

        fragment.selectedFilterOption = batchSelector.getSelectedFilterOption();
        ArrayList<String> selectedBatchIds = new ArrayList<>();
        for (BatchBaseModel batch : fragment.batchList) {
            if (batch.isSelected()) {
                selectedBatchIds.add(String.valueOf(batch.getBatchId()));
            }
        }

        // For example, selected batches with ids 4 and 9 become "4,9" and then "[4,9]". An empty
        // selection stores null rather than "[]".
        if (selectedBatchIds.size() > 0) {
            fragment.batchIds = StringUtils.join(selectedBatchIds, ",");
            fragment.batchIds = "[" + fragment.batchIds + "]";
        } else {
            fragment.batchIds = null;
        }

        // Passes true, unlike the scroll listener, which passes false when it loads the next page.
        fragment.loadStudents(true);

        // The listener may be built without a dialog, so only a non-null dialog is dismissed.
        if (dialog != null) {
            dialog.dismiss();
        }

    }

}
