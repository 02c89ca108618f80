// Stand-in for the DonutProgress view of the circleprogress library (com.github.lzyzsd), whose only
// version on Maven Central (1.1.0) lacks the setText the app calls: only the members the app calls. It keeps the progress and
// the maximum and shows the text in the middle (here: as a plain TextView).
package com.github.lzyzsd.circleprogress;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class DonutProgress extends TextView {

    private int progress;
    private int max = 100;

    public DonutProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // Only stored; unlike the library view, no ring redraws.
        this.progress = progress;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public void setText(String text) {
        super.setText(text);
    }
}
