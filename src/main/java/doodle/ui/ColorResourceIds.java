/*
 * Holds two int constants, one set in a static initializer.
 */
package doodle.ui;

public final class ColorResourceIds
{
    public static final int seekbar_colors = 2130903042;

    public static final int color_list;

    static
    {
        color_list = 2130903041;
    }
}
