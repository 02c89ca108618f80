/*
 * Wraps a list of Message objects; the list is null until it is assigned.
 */
package co.valmera.app.data.model.chat;

import java.util.ArrayList;

public class MessageModel {

    public ArrayList<Message> messages;

    public ArrayList<Message> getMessages() {
        return messages;
    }
}
