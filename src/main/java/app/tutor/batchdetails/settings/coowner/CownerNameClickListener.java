/*
 * Turns a click on the bound view into the activity's onNameClicked. The debouncing base class
 * drops clicks that come too quickly after an accepted one.
 */
package app.tutor.batchdetails.settings.coowner;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import co.valmera.app.ui.tutor.batchdetails.settings.coownerdetails.CownerDetailsActivity;
import co.valmera.app.ui.tutor.batchdetails.settings.coownerdetails.CownerDetailsActivity_ViewBinding;

public class CownerNameClickListener extends DebouncingOnClickListener {
    public final CownerDetailsActivity_ViewBinding binding;
    public final CownerDetailsActivity activity;

    public CownerNameClickListener(CownerDetailsActivity_ViewBinding binding, CownerDetailsActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    /**
     * Called from the base class's onClick once a click passes the debounce check. The view is
     * ignored, and the same handler runs for any view this is attached to.
     */
    @Override
    public void doClick(View view) {
        activity.onNameClicked();
    }
}
