/*
 * Forwards a tap on the attach control to the compose activity's onAttachClicked. Because it
 * extends ButterKnife's debouncing listener, rapid repeated taps are collapsed and the activity's
 * attach flow is started once per burst rather than once per tap.
 */
package app.composemessage;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import co.valmera.app.ui.tutor.composemessage.CreateMessageActivity;
import co.valmera.app.ui.tutor.composemessage.CreateMessageActivity_ViewBinding;

public class AttachClickListener extends DebouncingOnClickListener {

    public final CreateMessageActivity_ViewBinding binding;
    public final CreateMessageActivity activity;

    public AttachClickListener(CreateMessageActivity_ViewBinding binding, CreateMessageActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View v) {
        activity.onAttachClicked();
    }
}
