/*
 * Handles taps on drawer options: when the option carries a deeplink, it is routed through
 * DeeplinkRouter with the presenter's selected child id, then the drawer is closed.
 */
package app.main.core.home.screens.drawer;

import co.valmera.app.data.model.drawer.DrawerOptionsModel;
import co.valmera.app.ui.common.drawer.DrawerBaseActivity;
import co.valmera.app.ui.common.drawer.DrawerOptionsAdapter;

import app.constants.DeeplinkRouter;

public class DrawerItemClickListener implements DrawerOptionsAdapter.OnDrawerItemClickedListener {

    public final DrawerBaseActivity activity;

    public DrawerItemClickListener(DrawerBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDrawerItemClicked(DrawerOptionsModel drawerOptionsModel) {
        if (drawerOptionsModel.getDeeplinkModel() != null) {
            DeeplinkRouter.INSTANCE.handleDeeplink(activity, drawerOptionsModel.getDeeplinkModel(), activity.getPresenter().getSelectedChildId());
        }
        // The drawer closes on every tap, including options with no deeplink.
        DrawerBaseActivity.getDrawer(activity).closeDrawers();
    }
}
