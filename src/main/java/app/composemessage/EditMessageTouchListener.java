/*
 * Passes every touch event on the message field to the activity's onEditMessageTouched. Its
 * boolean result tells Android whether the event was consumed, so the activity decides whether
 * normal editing still receives it. Unlike the click listeners here, touches are not debounced.
 */
package app.composemessage;

import android.view.MotionEvent;
import android.view.View;

import co.valmera.app.ui.tutor.composemessage.CreateMessageActivity;
import co.valmera.app.ui.tutor.composemessage.CreateMessageActivity_ViewBinding;

public class EditMessageTouchListener implements View.OnTouchListener {

    public final CreateMessageActivity_ViewBinding binding;
    public final CreateMessageActivity activity;

    public EditMessageTouchListener(CreateMessageActivity_ViewBinding binding, CreateMessageActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return activity.onEditMessageTouched(v, event);
    }
}
