package co.valmera.app.data.model.drawer;

import co.valmera.app.data.model.common.deeplink.DeeplinkModel;

/**
 * One item of the side menu: its title and the link it opens.
 */
public class DrawerOptionsModel {

    public String title;
    public DeeplinkModel deeplink;

    public String getTitle() {
        return title;
    }

    /**
     * The getter is named getDeeplinkModel but returns the deeplink field, which is null until
     * filled.
     */
    public DeeplinkModel getDeeplinkModel() {
        return deeplink;
    }
}
