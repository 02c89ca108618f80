/*
 * Turns a click on a second bound view into the activity's onMobileClicked, the same handler that
 * CownerMobileClickListener uses. The debouncing base class filters out rapid repeat clicks.
 */
package app.tutor.batchdetails.settings.coowner;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import co.valmera.app.ui.tutor.batchdetails.settings.coownerdetails.CownerDetailsActivity;
import co.valmera.app.ui.tutor.batchdetails.settings.coownerdetails.CownerDetailsActivity_ViewBinding;

public class CownerMobileAltClickListener extends DebouncingOnClickListener {
    public final CownerDetailsActivity_ViewBinding binding;
    public final CownerDetailsActivity activity;

    public CownerMobileAltClickListener(CownerDetailsActivity_ViewBinding binding, CownerDetailsActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    /**
     * Called by the base class's onClick only for clicks that pass its filter. The view argument
     * is not used.
     */
    @Override
    public void doClick(View view) {
        activity.onMobileClicked();
    }
}
