/*
 * Builds, once at class initialization, int arrays indexed by the ordinals of DoodleView.Drawer
 * and DoodleView.Mode constants. Each named constant gets a small case number, and any entry left
 * unset stays 0.
 */
package ui.doodling.map;

import com.xprep.library.doodling.views.DoodleView;

/**
 * Tables mapping DoodleView enum ordinals to switch case numbers.
 **/

public class DoodleViewSwitchMaps {

    /**
     * Sized from values().length, so every ordinal is a valid index. Only PEN receives a nonzero
     * entry, 1.
     */
    public static final int[] DRAWER_SWITCH_MAP = new int[DoodleView.Drawer.values().length];
    public static final int[] MODE_SWITCH_MAP = new int[DoodleView.Mode.values().length];

    static {
        // Each assignment has its own try, so a NoSuchFieldError for one missing enum constant
        // skips only that entry and the rest are still filled.
        try {
            DRAWER_SWITCH_MAP[DoodleView.Drawer.PEN.ordinal()] = 1;
        } catch (final NoSuchFieldError e) {
            // ignored
        }

        try {
            MODE_SWITCH_MAP[DoodleView.Mode.DRAW.ordinal()] = 1;
        } catch (final NoSuchFieldError e) {
            // ignored
        }

        try {
            MODE_SWITCH_MAP[DoodleView.Mode.TEXT.ordinal()] = 2;
        } catch (final NoSuchFieldError e) {
            // ignored
        }

        try {
            MODE_SWITCH_MAP[DoodleView.Mode.NONE.ordinal()] = 3;
        } catch (final NoSuchFieldError e) {
            // ignored
        }
    }
}
