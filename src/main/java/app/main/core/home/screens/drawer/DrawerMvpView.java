/*
 * Marker view contract for the drawer, adding nothing beyond BaseView.
 */
package app.main.core.home.screens.drawer;

import app.home.ui.BaseView;

public interface DrawerMvpView extends BaseView {
}
