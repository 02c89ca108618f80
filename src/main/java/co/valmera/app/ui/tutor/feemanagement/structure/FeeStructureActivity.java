/*
 * Collects a structure's basics, empty or taken from the structure passed as
 * "param_fee_structure", together with the batches the presenter loads for the caretaker tutor.
 * Next validates the form and reaches handleConfirmation. That builds a fresh FeeStructure from
 * the fields, keeping the edited one's id, payment type and instalments, and opens
 * StructureInstallmentsActivity with it. When an edited structure's instalment count differs from
 * the form, a dialog comes first. A RESULT_OK from the instalments screen is passed up and this
 * screen closes.
 */
package co.valmera.app.ui.tutor.feemanagement.structure;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import co.april2019.thc.R;
import co.valmera.app.data.model.base.BatchBaseModel;
import co.valmera.app.data.model.batch.list.GetBatchesModel;
import co.valmera.app.data.model.payments.structure.FeeStructure;
import co.valmera.app.data.model.payments.structure.StructureInstalment;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.tutor.feemanagement.PaymentsActivity;
import co.valmera.app.ui.tutor.feemanagement.structure.installments.StructureInstallmentsActivity;

import app.constants.AppConstants;
import app.feestructure.BatchSelectionPresenter;
import app.feestructure.BatchSelectionView;
import app.feestructure.MaxInstallmentsWatcher;
import app.feestructure.StructureDialogCallback;
import app.ui.dialog.controller.DialogController;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * A fee structure's basics: name, total, whether it excludes tax, how many instalments, and the
 * batches whose new students get it automatically. Next goes on to the instalments; when an
 * edited structure's number of instalments changes, they are laid out again once confirmed.
 */
public class FeeStructureActivity extends BaseActivity implements BatchSelectionView {

    public static final String PARAM_FEE_STRUCTURE = "param_fee_structure";
    public static final int RC_INSTALLMENTS = 3641;

    @Inject
    public BatchSelectionPresenter<BatchSelectionView> presenter;

    public EditText et_name;
    public EditText et_amount;
    public EditText et_num_installments;
    public CheckBox cb_excluding_tax;
    public CheckBox cb_auto_structure;
    public TextView tv_batches;
    public Button btn_next;

    /** The structure being edited, or null for a new one. */
    public FeeStructure editing;
    /**
     * Filled by showBatches, and empty until the presenter answers.
     */
    public ArrayList<BatchBaseModel> batches = new ArrayList<>();
    /**
     * The batches chosen for automatic use; it starts from the edited structure's batch ids and
     * only the picker's Done rebuilds it.
     */
    public ArrayList<BatchBaseModel> selectedBatches = new ArrayList<>();
    public int caretakerTutorId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fee_structure);
        et_name = findViewById(R.id.et_name);
        et_amount = findViewById(R.id.et_amount);
        et_num_installments = findViewById(R.id.et_num_installments);
        cb_excluding_tax = findViewById(R.id.cb_excluding_tax);
        cb_auto_structure = findViewById(R.id.cb_auto_structure);
        tv_batches = findViewById(R.id.tv_batches);
        btn_next = findViewById(R.id.btn_next);
        getActivityComponent().injectFeeStructureActivity(this);
        presenter.setView(this);
        caretakerTutorId = getIntent().getIntExtra(PaymentsActivity.CARETAKER_TUTOR_ID, -1);
        editing = getIntent().getParcelableExtra(PARAM_FEE_STRUCTURE);
        et_num_installments.addTextChangedListener(new MaxInstallmentsWatcher(this));
        if (editing != null) {
            et_name.setText(editing.getName());
            et_amount.setText(String.valueOf(editing.getAmount()));
            // The count shown is the number of instalments, which onNextClicked later compares
            // with the field to decide whether a reset must be confirmed.
            et_num_installments.setText(String.valueOf(editing.getInstalments().size()));
            cb_excluding_tax.setChecked(editing.getTaxType() == AppConstants.FEE_TAX.FEES_EXCLUDING_TAX.getValue());
            cb_auto_structure.setChecked(editing.getAutoStructure() == AppConstants.STATUS.YES.getValue());
            if (editing.getBatchIds() != null) {
                selectedBatches.addAll(editing.getBatchIds());
            }
        }
        // Called for new structures too, so the no-batches text shows before anything is picked.
        showSelectedBatches();
        tv_batches.setOnClickListener(v -> pickBatches());
        btn_next.setOnClickListener(v -> onNextClicked());
        presenter.loadBatches(caretakerTutorId);
    }

    @Override
    public void showBatches(GetBatchesModel.BatchesModel batchesModel) {
        batches = batchesModel.getBatches() != null ? batchesModel.getBatches() : new ArrayList<>();
    }

    public void showSelectedBatches() {
        tv_batches.setText(selectedBatches.isEmpty() ? getString(R.string.fee_no_batches) : presenter.getBatchNames(selectedBatches));
    }

    /**
     * Ticks each loaded batch whose id matches a selected one. The dialog only changes the checked
     * array, and selectedBatches is rebuilt from it on Done, so leaving without Done keeps the old
     * selection. A selected batch missing from the loaded list is dropped on Done, and before the
     * batches arrive the dialog has no items.
     */
    public void pickBatches() {
        String[] names = new String[batches.size()];
        boolean[] checked = new boolean[batches.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = batches.get(i).getName();
            for (BatchBaseModel selected : selectedBatches) {
                checked[i] |= selected.getBatchId() == batches.get(i).getBatchId();
            }
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.fee_structure_batches)
                .setMultiChoiceItems(names, checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                .setPositiveButton(R.string.fee_done, (dialog, which) -> {
                    selectedBatches.clear();
                    for (int i = 0; i < checked.length; i++) {
                        if (checked[i]) {
                            selectedBatches.add(batches.get(i));
                        }
                    }
                    showSelectedBatches();
                })
                .show();
    }

    public void onNextClicked() {
        // The "." check keeps Double.parseDouble from failing later on a lone dot. The count must
        // be at least 1 because handleConfirmation divides the total by it.
        if (TextUtils.isEmpty(et_name.getText()) || TextUtils.isEmpty(et_amount.getText()) || ".".contentEquals(et_amount.getText()) || TextUtils.isEmpty(et_num_installments.getText())
                || Integer.parseInt(et_num_installments.getText().toString()) < 1) {
            showToast(getString(R.string.fee_fill_structure));
            return;
        }
        // An automatic structure needs at least one batch to apply to.
        if (cb_auto_structure.isChecked() && selectedBatches.isEmpty()) {
            showToast(getString(R.string.fee_auto_needs_batches));
            return;
        }
        int count = Integer.parseInt(et_num_installments.getText().toString());
        // For example, editing a 3-instalment structure and typing 4 asks first, while keeping 3
        // goes straight on without a reset and keeps the existing instalments. A new structure
        // always resets.
        if (editing != null && editing.getInstalments().size() != count) {
            DialogController dialog = DialogController.newInstance(getString(R.string.fee_cancel), getString(R.string.fee_continue),
                    getString(R.string.fee_installments), getString(R.string.fee_installments_reset));
            // What follows the dialog is left to StructureDialogCallback, which receives this
            // activity and the dialog.
            dialog.setListener(new StructureDialogCallback(this, dialog));
            dialog.show(getSupportFragmentManager(), DialogController.TAG);
        } else {
            handleConfirmation(this, editing == null);
        }
    }

    /**
     * Opens the instalments of the structure as filled in; with reset they are laid out anew (the
     * total split evenly, a month apart), else the edited structure's are kept.
     */
    public static void handleConfirmation(FeeStructureActivity activity, boolean reset) {
        FeeStructure structure = new FeeStructure();
        // Id, payment type and instalments come from the edited structure;
        // StructureInstallmentsActivity tells a create from an update by getId() being 0.
        if (activity.editing != null) {
            structure.setId(activity.editing.getId());
            structure.paymentType = activity.editing.getPaymentType();
            structure.instalments = activity.editing.getInstalments();
        }
        structure.name = activity.et_name.getText().toString();
        structure.amount = Double.parseDouble(activity.et_amount.getText().toString());
        structure.taxType = (activity.cb_excluding_tax.isChecked() ? AppConstants.FEE_TAX.FEES_EXCLUDING_TAX : AppConstants.FEE_TAX.FEES_INCLUDING_TAX).getValue();
        structure.autoStructure = (activity.cb_auto_structure.isChecked() ? AppConstants.STATUS.YES : AppConstants.STATUS.NO).getValue();
        // An empty selection is sent as null, not as an empty list.
        structure.batchIds = activity.selectedBatches.isEmpty() ? null : activity.selectedBatches;
        if (reset) {
            int count = Integer.parseInt(activity.et_num_installments.getText().toString());
            structure.instalments = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                // Each amount is the total over the count, rounded to two places: 1000 over 3
                // gives 333.33 three times, due 0, 30 and 60 days after joining, so the parts can
                // miss the total by a cent and may need adjusting on the next screen.
                structure.instalments.add(new StructureInstalment(Math.round(structure.amount / count * 100) / 100d, 1, 30 * i));
            }
        }
        // True only for an edited structure whose automatic tick was changed; a new structure
        // always sends false.
        boolean autoChanged = activity.editing != null && activity.editing.getAutoStructure() != structure.getAutoStructure();
        activity.startActivityForResult(new Intent(activity, StructureInstallmentsActivity.class)
                .putExtra(PARAM_FEE_STRUCTURE, structure)
                .putExtra(StructureInstallmentsActivity.PARAM_IS_AUTO_CHANGED, autoChanged)
                .putExtra(PaymentsActivity.CARETAKER_TUTOR_ID, activity.caretakerTutorId), RC_INSTALLMENTS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passing RESULT_OK on lets the structures list reload once the instalments are saved.
        if (requestCode == RC_INSTALLMENTS && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }
}
