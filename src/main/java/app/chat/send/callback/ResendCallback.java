package app.chat.send.callback;

/**
 * Asked to send the message at that list position again (a message that was not delivered).
 */
public interface ResendCallback {
    /**
     * The position is an index into the list, not a message id.
     */
    void resendMessage(int position);
}
