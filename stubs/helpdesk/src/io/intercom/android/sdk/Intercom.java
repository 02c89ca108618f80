/*
 * Stand-in for the Intercom messenger SDK, whose service cannot be had here: it opens no
 * messenger; it keeps what the app last asked for, so that the app's routing can be seen.
 */
package io.intercom.android.sdk;

public final class Intercom {

    public static final Intercom CLIENT = new Intercom();

    public String lastRequest;

    private Intercom() {
    }

    public static Intercom client() {
        return CLIENT;
    }

    public void displayMessenger() {
        lastRequest = "messenger";
    }

    public void displayMessageComposer(String initialMessage) {
        lastRequest = "composer:" + initialMessage;
    }
}
