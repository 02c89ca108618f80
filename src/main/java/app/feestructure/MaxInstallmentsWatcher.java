/*
 * Text watcher on the installment-count field that resets the field and warns with a toast when
 * the typed number exceeds the maximum held in a string resource.
 */
package app.feestructure;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import co.april2019.thc.R;
import co.valmera.app.ui.tutor.feemanagement.structure.FeeStructureActivity;

// Caps the entered number of installments at the configured maximum.
public class MaxInstallmentsWatcher implements TextWatcher {

    public final FeeStructureActivity activity;

    public MaxInstallmentsWatcher(FeeStructureActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty text is skipped, so clearing the field is allowed.
        if (!TextUtils.isEmpty(s.toString())) {
            if (1 * Integer.parseInt(s.toString()) > Integer.parseInt(activity.getString(R.string.max_fee_installments))) {
                // setText re-fires this watcher, but the new text equals the maximum and is not
                // greater, so it stops; with a maximum of 12, typing 15 becomes 12.
                activity.et_num_installments.setText(activity.getString(R.string.max_fee_installments));
                activity.showToast("Max installments can be " + activity.getString(R.string.max_fee_installments));
            }
        }
    }
}
