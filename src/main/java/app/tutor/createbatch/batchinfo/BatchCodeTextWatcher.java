package app.tutor.createbatch.batchinfo;

import android.text.Editable;
import android.text.TextWatcher;

import co.valmera.app.ui.tutor.createbatch.batchinfo.BatchInfoFragment;

import java.util.Timer;

/**
 * Checks the batch code once the tutor stops typing for a moment: each change cancels the
 * pending check and schedules a new BatchCodeCheckTask.
 */
public class BatchCodeTextWatcher implements TextWatcher {

    /**
     * Wait after the last edit. Typing "A", "AB", "ABC" within 500 ms gives one check, for "ABC".
     */
    public static final long DELAY_MS = 500;

    public final BatchInfoFragment fragment;
    public Timer timer;

    public BatchCodeTextWatcher(BatchInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // A cancelled Timer cannot schedule again, so every edit makes a new Timer.
        if (timer != null)
            timer.cancel();
        timer = new Timer();
        // The task runs on the Timer's own background thread, not the main thread.
        timer.schedule(new BatchCodeCheckTask(this, s), DELAY_MS);
    }
}
