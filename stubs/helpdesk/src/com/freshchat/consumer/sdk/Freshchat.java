/*
 * Stand-in for the Freshchat help-desk SDK, which no package registry serves and whose service
 * cannot be had here: it opens no help-desk screen; it keeps the last request so that the app's
 * choice of FAQ and conversation topics can be seen.
 */
package com.freshchat.consumer.sdk;

import android.content.Context;

public final class Freshchat {

    public static FaqOptions lastFaqOptions;
    public static ConversationOptions lastConversationOptions;

    private Freshchat() {
    }

    public static void showFAQs(Context context, FaqOptions options) {
        lastFaqOptions = options;
    }

    public static void showConversations(Context context, ConversationOptions options) {
        lastConversationOptions = options;
    }
}
