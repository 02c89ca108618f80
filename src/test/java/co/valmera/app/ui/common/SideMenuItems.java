package co.valmera.app.ui.common;

import com.google.gson.JsonObject;

import stubs.backend.BackendStub;

/** Test helper: the side-menu items the backend stand-in offers. */
public final class SideMenuItems {

    private SideMenuItems() {
    }

    /** The side menu of every user offers the screen (a SCREEN_ code) under the title. */
    public static void add(BackendStub backend, String title, String screen) {
        // Same shape as the item SideMenu.home inserts, but with a title apart from the screen
        // code.
        JsonObject item = new JsonObject();
        item.addProperty("title", title);
        JsonObject link = new JsonObject();
        link.addProperty("screen", screen);
        item.add("deeplink", link);
        backend.insert("drawerOptions", item);
    }
}
