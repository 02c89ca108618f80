/*
 * Holds one process-wide Pusher client that is built lazily and then reused, along with its HTTP
 * authorizer and the current connection listener. getPusher builds the client on first use and
 * refreshes the access-token header on every call. connect goes through getPusher, replaces the
 * previous listener with a new one, and starts the connection. None of this shared state is
 * guarded by locks.
 */
package app.chat.send;

import android.content.Context;

import app.chat.common.callbacks.ChapterSelectCallback;

import com.pusher.client.Pusher;
import com.pusher.client.PusherOptions;
import com.pusher.client.connection.ConnectionState;
import com.pusher.client.util.HttpAuthorizer;

import java.util.HashMap;

public class PusherManager {

    public static final String AUTH_URL = "https://api.service.example/".concat("pusher/auth");
    public Pusher pusher;
    private HttpAuthorizer authorizer;
    private PusherConnectionListener listener;
    public static PusherManager instance = null;

    /**
     * Creates the shared instance on the first call and returns that same instance on every later
     * call.
     */
    public static PusherManager getInstance() {
        if(instance == null) {
            instance = new PusherManager();
        }
        return instance;
    }

    /**
     * The client is built once; later calls ignore context, but the latest accessToken is
     * applied to channel auth requests.
     */
    public Pusher getPusher(Context context, String accessToken) {
        if (pusher == null) {
            // The authorizer is kept in a field so later calls can change its headers without
            // rebuilding the client.
            authorizer = new HttpAuthorizer(RealtimeSettings.authUrl(AUTH_URL));

            PusherOptions options = new PusherOptions();

            options.setCluster("ap2");
            options.setEncrypted(true);
            options.setAuthorizer(authorizer);
            // RealtimeSettings.apply runs after cluster, encryption and authorizer are set on the
            // options.
            RealtimeSettings.apply(options);

            pusher = new Pusher("PUSHER_APP_KEY", options);
        }
        // This runs on every call, including the first, so channel auth requests made afterwards
        // carry the newest token.
        authorizer.setHeaders(authHeaders(accessToken));
        return pusher;
    }

    public void connect(Context context, ChapterSelectCallback callback, String accessToken) {
        // Each call replaces the listener added by the previous call.
        Pusher client = getPusher(context, accessToken);
        if (listener != null) {
            // Unbinding from all states stops the old listener from reporting onConnected a second
            // time after the swap.
            client.getConnection().unbind(ConnectionState.ALL, listener);
        }
        listener = new PusherConnectionListener(this, callback, context);
        client.connect(listener);
    }

    /**
     * Builds the header map for channel auth requests with a single x-access-token entry; a null
     * token is stored as a null value, because HashMap accepts null values.
     */
    public static HashMap<String, String> authHeaders(String accessToken) {
        try {
            HashMap<String, String> authHeaders = new HashMap<>();
            authHeaders.put("x-access-token", accessToken);
            return authHeaders;
        } catch (Exception e) {
            return null;
        }
    }
}
