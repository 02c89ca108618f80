/*
 * Operations a compose screen can ask of its presenter on top of HomeView's: two ways to load
 * batches and three ways to send, as a raw JSON body, an enquiry SMS, or a broadcast to
 * recipients.
 */
package app.composemessage;

import co.valmera.app.data.model.chat.Message;
import co.valmera.app.ui.base.Selectable;

import app.home.ui.HomeView;

import com.google.gson.JsonObject;

import java.util.ArrayList;

public interface ComposeMessageView<V extends ComposeMessageCallbacks> extends HomeView<V> {

    void loadBatches();

    void loadBatchesAll();

    void sendMessage(JsonObject body);

    void sendEnquirySms(String message, String mobile, int enquiryId,int caretakeTutorId);

    void sendBroadcast(ArrayList<Selectable> recipients, Message message);

}
