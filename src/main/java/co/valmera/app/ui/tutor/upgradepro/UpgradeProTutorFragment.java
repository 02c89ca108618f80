package co.valmera.app.ui.tutor.upgradepro;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import co.april2019.thc.R;

/**
 * Shown to a tutor without the Pro plan who tries what needs it (adding a batch): says so, and
 * closes on OK.
 */
public class UpgradeProTutorFragment extends DialogFragment {

    /**
     * The tag this dialog is shown under.
     */
    public static final String TAG = UpgradeProTutorFragment.class.getSimpleName();

    /**
     * The framework recreates fragments through this no-argument constructor.
     */
    public UpgradeProTutorFragment() {
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireContext throws if the dialog is not attached.
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.upgrade_pro_title)
                .setMessage(R.string.upgrade_pro_message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> dismiss())
                .create();
    }
}
