/*
 * Wraps a contacts list that stays null until assigned, so callers check it before iterating.
 */
package co.valmera.app.data.model.chat;

import java.util.ArrayList;

public class ChatContactApiModel {

    public ArrayList<ChatContact> contacts;

    public ArrayList<ChatContact> getContacts() {
        return contacts;
    }
}
