/*
 * Gson TypeToken subclass that captures ArrayList<Conversation> so fromJson can build typed
 * conversation lists. The presenter reference it takes is only stored.
 */
package app.tutor.chats;

import co.valmera.app.data.model.chat.Conversation;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class ConversationListTypeToken extends TypeToken<ArrayList<Conversation>> {
    public final ChatsPresenterImpl presenter;

    public ConversationListTypeToken(ChatsPresenterImpl presenter) {
        this.presenter = presenter;
    }
}
