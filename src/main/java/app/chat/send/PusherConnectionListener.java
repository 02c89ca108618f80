/*
 * Reacts to connection events of the Pusher client that PusherManager.connect starts: reaching the
 * connected state notifies the callback given at construction, and errors are only written to the
 * app log.
 */
package app.chat.send;

import android.content.Context;

import co.april2019.thc.R;

import app.constants.AppLogger;
import app.constants.ErrorLogger;

import app.chat.common.callbacks.ChapterSelectCallback;

import com.pusher.client.connection.ConnectionEventListener;
import com.pusher.client.connection.ConnectionState;
import com.pusher.client.connection.ConnectionStateChange;

public class PusherConnectionListener implements ConnectionEventListener {

    public final PusherManager manager;
    public final ChapterSelectCallback callback;
    public final Context context;

    public PusherConnectionListener(PusherManager manager, ChapterSelectCallback callback, Context context) {
        this.manager = manager;
        this.callback = callback;
        this.context = context;
    }

    @Override
    public void onConnectionStateChange(ConnectionStateChange pusherConnection) {
        // Every other state change, including disconnecting and reconnecting, is ignored, and a
        // null callback is skipped.
        if (pusherConnection.getCurrentState() == ConnectionState.CONNECTED) {
            if (callback != null) {
                callback.onConnected();
            }
        }
    }

    @Override
    public void onError(String msg, String code, Exception e) {
        // Any exception thrown while building or writing the log lines, such as a failed string
        // lookup on the context, is caught and printed instead of being thrown into the client's
        // event callback.
        try {
            AppLogger.log("Error Connecting");
            AppLogger.log(ErrorLogger.format(context.getString(R.string.valmera_date_format)));
            AppLogger.log(msg);
            AppLogger.log(code);
            AppLogger.log(String.valueOf(e));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
