/*
 * Wraps a conversations list that stays null until assigned, so callers check it before iterating.
 */
package co.valmera.app.data.model.chat;

import java.util.ArrayList;

public class ConversationModel {

    public ArrayList<Conversation> conversations;

    public ArrayList<Conversation> getConversations() {
        return conversations;
    }
}
