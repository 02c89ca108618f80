/*
 * Runnable that holds an activity and, when run, only passes it to
 * DoodleActivity.runDelayedAction.
 */
package doodle.ui;

import com.xprep.library.doodling.DoodleActivity;

public class DoodleActionRunnable implements Runnable
{
    public final DoodleActivity activity;

    public DoodleActionRunnable(DoodleActivity activity)
    {
        this.activity = activity;
    }

    @Override public void run()
    {
        DoodleActivity.runDelayedAction(activity);
    }
}
