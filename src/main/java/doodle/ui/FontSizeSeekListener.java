/*
 * Turns seek bar progress into a pixel font size of 80 + 1.25 × progress, so progress 40 gives
 * 130px. The doodle view gets this size only in TEXT mode, while the text input field gets it on
 * every change. Touch start and stop are ignored.
 */
package doodle.ui;

import android.util.TypedValue;
import android.widget.EditText;
import android.widget.SeekBar;

import com.xprep.library.doodling.DoodleActivity;
import com.xprep.library.doodling.views.DoodleView;

public class FontSizeSeekListener implements SeekBar.OnSeekBarChangeListener
{
    public final DoodleActivity activity;

    public FontSizeSeekListener(DoodleActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        if(DoodleActivity.getDoodleView(activity).getMode() == DoodleView.Mode.TEXT)
            DoodleActivity.getDoodleView(activity).setFontSize((float) (80 + 1.25 * progress));

        EditText textInput = DoodleActivity.getTextInput(activity);
        // COMPLEX_UNIT_PX keeps the field in raw pixels, the same unit passed to the doodle view.
        textInput.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float) (80 + 1.25 * progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar)
    {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar)
    {

    }
}
