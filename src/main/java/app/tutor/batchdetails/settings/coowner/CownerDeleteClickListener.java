/*
 * Turns a click on the bound view into a call to the activity's onDeleteClicked. The debouncing
 * base class filters rapid repeated clicks and passes each accepted one on to doClick.
 */
package app.tutor.batchdetails.settings.coowner;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import co.valmera.app.ui.tutor.batchdetails.settings.coownerdetails.CownerDetailsActivity;
import co.valmera.app.ui.tutor.batchdetails.settings.coownerdetails.CownerDetailsActivity_ViewBinding;

public class CownerDeleteClickListener extends DebouncingOnClickListener {
    public final CownerDetailsActivity_ViewBinding binding;
    public final CownerDetailsActivity activity;

    public CownerDeleteClickListener(CownerDetailsActivity_ViewBinding binding, CownerDetailsActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    /**
     * Overrides doClick rather than onClick, because the base class's onClick does the filtering
     * and then calls this method.
     */
    @Override
    public void doClick(View view) {
        activity.onDeleteClicked();
    }
}
