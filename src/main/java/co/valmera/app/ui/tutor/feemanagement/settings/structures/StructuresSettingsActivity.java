/*
 * Loads the tutor's fee structures through the presenter into the structures list and draws one
 * row per entry into a plain LinearLayout. A row's name opens FeeStructureActivity for that
 * structure. Its delete link asks for confirmation through a DialogController whose listener
 * carries the structure id. A deletion the presenter reports is applied locally by
 * removeStructure, while a save on the structure screen reloads the whole list. Every change
 * redraws all rows from the one list.
 */
package co.valmera.app.ui.tutor.feemanagement.settings.structures;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import co.april2019.thc.R;
import co.valmera.app.data.model.payments.structure.FeeStructure;
import co.valmera.app.data.model.payments.structure.FeeStructureModel;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.tutor.feemanagement.PaymentsActivity;
import co.valmera.app.ui.tutor.feemanagement.structure.FeeStructureActivity;

import app.feemanagement.structures.DeleteTemplateListener;
import app.feemanagement.structures.StructuresSettingsPresenter;
import app.feemanagement.structures.StructuresSettingsView;
import app.ui.dialog.controller.DialogController;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * The tutor's fee structures (templates): each opens for editing or is deleted; Add starts a new
 * one.
 */
public class StructuresSettingsActivity extends BaseActivity implements StructuresSettingsView {

    public static final int RC_STRUCTURE = 3640;

    @Inject
    public StructuresSettingsPresenter<StructuresSettingsView> presenter;

    public LinearLayout ll_structures;
    public TextView tv_empty;
    public Button btn_add;

    /**
     * Final and changed in place, so every redraw reads this one list.
     */
    public final ArrayList<FeeStructure> structures = new ArrayList<>();
    public int caretakerTutorId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_structures_settings);
        ll_structures = findViewById(R.id.ll_structures);
        tv_empty = findViewById(R.id.tv_empty);
        btn_add = findViewById(R.id.btn_add);
        getActivityComponent().injectStructuresSettingsActivity(this);
        presenter.setView(this);
        caretakerTutorId = getIntent().getIntExtra(PaymentsActivity.CARETAKER_TUTOR_ID, -1);
        btn_add.setOnClickListener(v -> openStructure(null));
        // The first load goes through onRetry, the same path the reload after a save uses.
        onRetry();
    }

    /** Loads the list again. */
    @Override
    public void onRetry() {
        presenter.loadStructures(caretakerTutorId);
    }

    /**
     * The message is not shown; only the generic progress dialog appears.
     */
    public void showProgress(String message) {
        showProgressDialog();
    }

    /**
     * With null the extra is null, which FeeStructureActivity reads as a new structure; the
     * caretaker id is passed on so the structure is stored for the same tutor.
     */
    public void openStructure(FeeStructure structure) {
        startActivityForResult(new Intent(this, FeeStructureActivity.class)
                .putExtra(FeeStructureActivity.PARAM_FEE_STRUCTURE, structure)
                .putExtra(PaymentsActivity.CARETAKER_TUTOR_ID, caretakerTutorId), RC_STRUCTURE);
    }

    @Override
    public void showStructures(FeeStructureModel model) {
        structures.clear();
        if (model.getStructures() != null) {
            structures.addAll(model.getStructures());
        }
        showRows();
    }

    public void showRows() {
        ll_structures.removeAllViews();
        // The empty text is set again on every redraw because showLoadError replaces it with the
        // load-failure text.
        tv_empty.setText(R.string.fee_no_structures);
        tv_empty.setVisibility(structures.isEmpty() ? View.VISIBLE : View.GONE);
        for (FeeStructure structure : structures) {
            View row = LayoutInflater.from(this).inflate(R.layout.item_fee_structure, ll_structures, false);
            ((TextView) row.findViewById(R.id.tv_name)).setText(getString(R.string.fee_structure_row, structure.getName(), structure.getAmount()));
            row.findViewById(R.id.tv_name).setOnClickListener(v -> openStructure(structure));
            row.findViewById(R.id.tv_delete).setOnClickListener(v -> {
                DialogController dialog = DialogController.newInstance(getString(R.string.fee_cancel), getString(R.string.fee_delete),
                        getString(R.string.fee_delete_structure), getString(R.string.fee_delete_structure_sure, structure.getName()));
                dialog.setListener(new DeleteTemplateListener(this, dialog, structure.getId()));
                dialog.show(getSupportFragmentManager(), DialogController.TAG);
            });
            ll_structures.addView(row);
        }
    }

    @Override
    public void removeStructure(int structureId) {
        // Removes every entry with that id and redraws; no reload is made.
        structures.removeIf(structure -> structure.getId() == structureId);
        showRows();
    }

    @Override
    public void showLoadError() {
        tv_empty.setText(R.string.fee_structures_not_loaded);
        tv_empty.setVisibility(View.VISIBLE);
    }

    /**
     * Only a RESULT_OK under RC_STRUCTURE reloads, which FeeStructureActivity sends once the
     * instalments screen has saved.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_STRUCTURE && resultCode == RESULT_OK) {
            onRetry();
        }
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }
}
