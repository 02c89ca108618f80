/*
 * Draws one editable row per instalment of the structure passed in. On Save it reads the rows back
 * in order, checks that each row is filled and that they add up to the total within a cent, and
 * sends the structure to the presenter to create or update. The presenter answers through
 * showStructure and onRetry for a create, or showUpdatedStructure for an update. Both set
 * RESULT_OK and close, except for an automatic structure, where the screen stays open and the Done
 * of showAutoStructureDialog closes it.
 */
package co.valmera.app.ui.tutor.feemanagement.structure.installments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import co.april2019.thc.R;
import co.valmera.app.data.model.payments.structure.FeeStructure;
import co.valmera.app.data.model.payments.structure.StructureInstalment;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.tutor.feemanagement.PaymentsActivity;
import co.valmera.app.ui.tutor.feemanagement.structure.FeeStructureActivity;

import app.constants.AppConstants;
import app.feestructure.installments.StructureInstallmentsPresenter;
import app.feestructure.installments.StructureInstallmentsView;

import java.util.ArrayList;
import java.util.Locale;

import javax.inject.Inject;

/**
 * A fee structure's instalments: each one's amount and the days after joining it falls due; they
 * must add up to the total. Save stores a new structure or updates the edited one; an automatic
 * structure then says it applies to the batches' new students.
 */
public class StructureInstallmentsActivity extends BaseActivity implements StructureInstallmentsView {

    public static final String PARAM_IS_AUTO_CHANGED = "param_is_auto_changed";

    @Inject
    public StructureInstallmentsPresenter<StructureInstallmentsView> presenter;

    public LinearLayout ll_instalments;
    public TextView tv_total;
    public Button btn_save;

    public FeeStructure structure;
    public boolean autoChanged;
    public int caretakerTutorId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_structure_installments);
        ll_instalments = findViewById(R.id.ll_instalments);
        tv_total = findViewById(R.id.tv_total);
        btn_save = findViewById(R.id.btn_save);
        getActivityComponent().injectStructureInstallmentsActivity(this);
        presenter.setView(this);
        structure = getIntent().getParcelableExtra(FeeStructureActivity.PARAM_FEE_STRUCTURE);
        autoChanged = getIntent().getBooleanExtra(PARAM_IS_AUTO_CHANGED, false);
        caretakerTutorId = getIntent().getIntExtra(PaymentsActivity.CARETAKER_TUTOR_ID, -1);
        // The total is the amount fixed on the previous screen, and this screen cannot change it.
        tv_total.setText(getString(R.string.fee_total, structure.getAmount()));
        for (StructureInstalment instalment : structure.getInstalments()) {
            View row = LayoutInflater.from(this).inflate(R.layout.item_structure_instalment, ll_instalments, false);
            ((EditText) row.findViewById(R.id.et_amount)).setText(String.format(Locale.US, "%.2f", instalment.getAmount()));
            ((EditText) row.findViewById(R.id.et_days)).setText(String.valueOf(instalment.getTriggerValue()));
            ll_instalments.addView(row);
        }
        btn_save.setOnClickListener(v -> onSaveClicked());
    }

    public void onSaveClicked() {
        ArrayList<StructureInstalment> instalments = new ArrayList<>();
        double sum = 0;
        // Rows are read in view order, so the saved list keeps the order shown, and index i of
        // instalments is always the row just added.
        for (int i = 0; i < ll_instalments.getChildCount(); i++) {
            EditText amount = ll_instalments.getChildAt(i).findViewById(R.id.et_amount);
            EditText days = ll_instalments.getChildAt(i).findViewById(R.id.et_days);
            // A lone "." is refused because Double.parseDouble would fail on it.
            if (TextUtils.isEmpty(amount.getText()) || ".".contentEquals(amount.getText()) || TextUtils.isEmpty(days.getText())) {
                showToast(getString(R.string.fee_fill_instalments));
                return;
            }
            instalments.add(new StructureInstalment(Double.parseDouble(amount.getText().toString()), 1, Integer.parseInt(days.getText().toString())));
            sum += instalments.get(i).getAmount();
        }
        // For a total of 1000, rows of 333.33, 333.33 and 333.34 pass, while 333.33, 333.33 and
        // 300 sum to 966.66 and are refused, with both sums shown.
        if (Math.abs(sum - structure.getAmount()) > 0.01) {
            showToast(getString(R.string.fee_instalments_dont_add_up, sum, structure.getAmount()));
            return;
        }
        structure.instalments = instalments;
        // An id of 0 marks a structure not yet stored; only an update passes autoChanged on.
        if (structure.getId() == 0) {
            presenter.createStructure(structure, caretakerTutorId);
        } else {
            presenter.updateStructure(structure, caretakerTutorId, autoChanged);
        }
    }

    @Override
    public void showStructure(FeeStructure feeStructure) {
        // The stored structure replaces the local one, so a later onRetry checks the stored
        // automatic flag.
        structure = feeStructure;
        showToast(getString(R.string.fee_structure_saved));
    }

    /** The structure is stored: the list reloads; an automatic one first says what it does. */
    @Override
    public void onRetry() {
        setResult(RESULT_OK);
        if (structure.getAutoStructure() != AppConstants.STATUS.YES.getValue()) {
            finish();
        }
    }

    @Override
    public void showUpdatedStructure(FeeStructure feeStructure) {
        showToast(getString(R.string.fee_structure_updated));
        setResult(RESULT_OK);
        // Closes unless the automatic tick was changed and is now YES; in that case the screen
        // stays open for the dialog.
        if (!autoChanged || feeStructure.getAutoStructure() != AppConstants.STATUS.YES.getValue()) {
            finish();
        }
    }

    @Override
    public void showAutoStructureDialog() {
        // Not cancelable, so the message must be acknowledged; Done finishes with the RESULT_OK
        // that was already set.
        new AlertDialog.Builder(this)
                .setMessage(R.string.fee_auto_structure_applies)
                .setPositiveButton(R.string.fee_done, (dialog, which) -> finish())
                .setCancelable(false)
                .show();
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }
}
