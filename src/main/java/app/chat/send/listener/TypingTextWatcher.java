/*
 * Announces typing after every text change by triggering a client-typing event on the activity's
 * channel. The event carries isGroup and typingText, the same payload TypingStatusListener reads.
 * Nothing is sent while the activity has no channel.
 */
package app.chat.send.listener;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import co.valmera.app.ui.common.chat.chatwindow.ChatWindowActivity;

import org.json.JSONObject;

public class TypingTextWatcher implements TextWatcher {

    public final ChatWindowActivity activity;

    public TypingTextWatcher(ChatWindowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (ChatWindowActivity.getChannel(activity) != null)
            try {
                JSONObject data = new JSONObject();
                data.put("isGroup", activity.presenter.isGroupConversation());
                // In a group, a non-blank first name such as "First" gives "First is typing...";
                // otherwise the text is "typing...".
                String typingText = activity.presenter.isGroupConversation() && !TextUtils.isEmpty(activity.presenter.getUserFirstName())
                        ? activity.presenter.getUserFirstName().concat(" is typing...") : "typing...";
                data.put("typingText", typingText);
                ChatWindowActivity.getChannel(activity).trigger("client-typing", data.toString());
            } catch (Exception e) {
                // A JSON or trigger failure is printed and the text change itself is unaffected.
                e.printStackTrace();
            }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }
}
