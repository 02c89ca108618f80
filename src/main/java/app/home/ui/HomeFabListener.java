/*
 * Routes floating action button clicks to the home activity's onFabClicked. ButterKnife's
 * DebouncingOnClickListener ignores rapid repeat clicks, so doClick runs once for a burst of taps.
 */
package app.home.ui;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import co.valmera.app.ui.base.BaseHomeActivity;
import co.valmera.app.ui.base.BaseHomeActivity_ViewBinding;

public class HomeFabListener extends DebouncingOnClickListener {
    public final BaseHomeActivity_ViewBinding binding;
    public final BaseHomeActivity activity;

    public HomeFabListener(BaseHomeActivity_ViewBinding binding, BaseHomeActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onFabClicked();
    }
}
