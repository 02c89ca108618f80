/*
 * Stand-in for the Intercom messenger SDK, whose service cannot be had here: it keeps what the app
 * last asked for, so that the app's routing can be seen; the messenger opens nothing, the message
 * composer opens the plain composer stand-in (ComposerActivity) with the app's gallery input.
 */
package io.intercom.android.sdk;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

public final class Intercom {

    public static final Intercom CLIENT = new Intercom();

    public String lastRequest;

    Context context;

    private Intercom() {
    }

    /** The SDK starts from the app's Application. */
    public static void initialize(Application application) {
        CLIENT.context = application;
    }

    public static Intercom client() {
        return CLIENT;
    }

    /**
     * Only records the request; the Intercom SDK would open its messenger here.
     */
    public void displayMessenger() {
        lastRequest = "messenger";
    }

    public void displayMessageComposer(String initialMessage) {
        lastRequest = "composer:" + initialMessage;
        if (context != null) {
            context.startActivity(new Intent(context, ComposerActivity.class)
                    .putExtra(ComposerActivity.EXTRA_MESSAGE, initialMessage)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
