/*
 * Wraps one delivered Message; the field is null until it is assigned.
 */
package co.valmera.app.data.model.chat;

public class SendMessageModel {

    public Message deliveredMessage;

    public Message getDeliveredMessage() {
        return deliveredMessage;
    }
}
