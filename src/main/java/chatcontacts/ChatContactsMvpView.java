/*
 * View contract that adds one callback receiving the fetched contact list to display.
 */
package chatcontacts;

import co.valmera.app.data.model.chat.ChatContact;

import app.home.ui.BaseView;

import java.util.ArrayList;

public interface ChatContactsMvpView extends BaseView {

    void showContacts(ArrayList<ChatContact> contacts);

}
