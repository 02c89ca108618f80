/*
 * Forwards a tap on the empty area of the compose screen to the activity's onEmptySpaceClicked.
 * The ButterKnife debouncing base class drops taps that arrive before the first is handled, so a
 * burst of taps produces one call.
 */
package app.composemessage;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import co.valmera.app.ui.tutor.composemessage.CreateMessageActivity;
import co.valmera.app.ui.tutor.composemessage.CreateMessageActivity_ViewBinding;

public class EmptySpaceClickListener extends DebouncingOnClickListener {

    public final CreateMessageActivity_ViewBinding binding;
    public final CreateMessageActivity activity;

    public EmptySpaceClickListener(CreateMessageActivity_ViewBinding binding, CreateMessageActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onEmptySpaceClicked();
    }
}
