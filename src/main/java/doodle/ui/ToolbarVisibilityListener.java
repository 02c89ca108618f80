/*
 * Shows or hides the tool palettes of a DoodleActivity according to the doodle view's current
 * mode. The outer palette layout always changes together with one set of inner palettes: the main
 * palette in NONE mode, the color palette in DRAW mode, and both the color and text palettes in
 * TEXT mode. Showing and hiding act on the same layouts for a given mode, so a hide undoes the
 * matching show only if the mode has not changed in between. In any other mode nothing is changed.
 */
package doodle.ui;

import android.view.View;

import com.xprep.library.doodling.DoodleActivity;
import com.xprep.library.doodling.views.DoodleView;

public class ToolbarVisibilityListener implements DoodleVisibilityListener
{
    public final DoodleActivity activity;

    public ToolbarVisibilityListener(DoodleActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onVisibilityChanged(boolean visibility)
    {
        // Each branch calls getMode again. Palettes that belong to modes other than the current
        // one are left as they are.
        if (visibility)
        {
            if (DoodleActivity.getDoodleView(activity).getMode() == DoodleView.Mode.NONE)
            {
                DoodleActivity.getPaletteLayout(activity).setVisibility(View.VISIBLE);
                DoodleActivity.getMainPaletteLayout(activity).setVisibility(View.VISIBLE);
            }
            else if (DoodleActivity.getDoodleView(activity).getMode() == DoodleView.Mode.DRAW)
            {
                DoodleActivity.getPaletteLayout(activity).setVisibility(View.VISIBLE);
                DoodleActivity.getColorPaletteLayout(activity).setVisibility(View.VISIBLE);
            }
            else if (DoodleActivity.getDoodleView(activity).getMode() == DoodleView.Mode.TEXT)
            {
                DoodleActivity.getPaletteLayout(activity).setVisibility(View.VISIBLE);
                DoodleActivity.getColorPaletteLayout(activity).setVisibility(View.VISIBLE);
                DoodleActivity.getTextPaletteLayout(activity).setVisibility(View.VISIBLE);
            }
        }
        else
        {
            // Mirrors the show branch with GONE, which also frees the layouts' space in their
            // parent.
            if (DoodleActivity.getDoodleView(activity).getMode() == DoodleView.Mode.NONE)
            {
                DoodleActivity.getPaletteLayout(activity).setVisibility(View.GONE);
                DoodleActivity.getMainPaletteLayout(activity).setVisibility(View.GONE);
            }
            else if (DoodleActivity.getDoodleView(activity).getMode() == DoodleView.Mode.DRAW)
            {
                DoodleActivity.getPaletteLayout(activity).setVisibility(View.GONE);
                DoodleActivity.getColorPaletteLayout(activity).setVisibility(View.GONE);
            }
            else if (DoodleActivity.getDoodleView(activity).getMode() == DoodleView.Mode.TEXT)
            {
                DoodleActivity.getPaletteLayout(activity).setVisibility(View.GONE);
                DoodleActivity.getColorPaletteLayout(activity).setVisibility(View.GONE);
                DoodleActivity.getTextPaletteLayout(activity).setVisibility(View.GONE);
            }
        }
    }
}
