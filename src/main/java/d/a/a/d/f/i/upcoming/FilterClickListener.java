/*
 * Forwards a click from the view it is attached to into UpcomingFragment.onFilterClicked.
 * Extending ButterKnife's DebouncingOnClickListener means a burst of rapid taps reaches the
 * fragment once instead of once per tap.
 */
package d.a.a.d.f.i.upcoming;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import co.valmera.app.ui.tutor.feemanagement.upcoming.UpcomingFragment;
import co.valmera.app.ui.tutor.feemanagement.upcoming.UpcomingFragment_ViewBinding;

public class FilterClickListener extends DebouncingOnClickListener {

    public final UpcomingFragment_ViewBinding binding;
    public final UpcomingFragment fragment;

    public FilterClickListener(UpcomingFragment_ViewBinding binding, UpcomingFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    /**
     * Called by the debouncing base class only for clicks it lets through, never directly by the
     * view.
     */
    @Override
    public void doClick(View view) {
        fragment.onFilterClicked();
    }
}
