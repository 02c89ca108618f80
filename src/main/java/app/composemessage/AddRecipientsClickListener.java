/*
 * Forwards a tap on the add-recipients control to the compose activity's onAddRecipientsClicked.
 * The ButterKnife debouncing base class drops taps that arrive before the first one is handled, so
 * a quick burst of taps calls the handler once.
 */
package app.composemessage;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import co.valmera.app.ui.tutor.composemessage.CreateMessageActivity;
import co.valmera.app.ui.tutor.composemessage.CreateMessageActivity_ViewBinding;

public class AddRecipientsClickListener extends DebouncingOnClickListener {

    public final CreateMessageActivity_ViewBinding binding;
    public final CreateMessageActivity activity;

    public AddRecipientsClickListener(CreateMessageActivity_ViewBinding binding, CreateMessageActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onAddRecipientsClicked();
    }
}
