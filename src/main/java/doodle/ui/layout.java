package doodle.ui;

/**
 * Layout ids of the doodle editor, by the names its helpers use.
 */
public final class layout
{
    /**
     * Same value as R.layout.item_color_list under the name the helpers use.
     */
    public static final int item_color_list = co.april2019.thc.R.layout.item_color_list;
}
