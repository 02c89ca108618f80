/*
 * Forwards a click to the activity's onSearchClicked; the DebouncingOnClickListener base class
 * calls doClick only for clicks that pass its debounce, so rapid repeat taps are dropped.
 */
package app.ui.signups;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import co.valmera.app.ui.tutor.signups.SignUpsActivity;
import co.valmera.app.ui.tutor.signups.SignUpsActivity_ViewBinding;

public class SearchViewClickListener extends DebouncingOnClickListener {
    public final SignUpsActivity_ViewBinding binding;
    public final SignUpsActivity activity;

    public SearchViewClickListener(SignUpsActivity_ViewBinding binding, SignUpsActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onSearchClicked();
    }
}
