package app.chat.send;

import android.content.Context;

import app.chat.common.callbacks.ChapterSelectCallback;

import java.util.HashMap;

/**
 * Process-wide holder for one pusher client; getInstance is not synchronized, so first use must
 * come from a single thread.
 */
public class PusherManager {

    public static final String AUTH_URL = "https://api.service.example/".concat("pusher/auth");
    public e.j.a.c_2 pusher;
    public static PusherManager instance = null;

    public static PusherManager getInstance() {
        if(instance == null) {
            instance = new PusherManager();
        }
        return instance;
    }

    /**
     * The client is built once with the first token; later calls ignore context and accessToken,
     * so a changed token is never applied.
     */
    public e.j.a.c_2 getPusher(Context context, String accessToken) {
        if (pusher == null) {
            e.j.a.c.c_2 authorizer = new e.j.a.c.c_2(AUTH_URL);
            authorizer.a(authHeaders(accessToken));

            e.j.a.d_2 options = new e.j.a.d_2();

            // The pusher cluster name.
            options.b("ap2");
            options.a(true);
            options.a(authorizer);

            // Connection must go through connect(), which attaches the listener.
            pusher = new e.j.a.c_2("PUSHER_APP_KEY", options);
        }
        return pusher;
    }

    public void connect(Context context, ChapterSelectCallback callback, String accessToken) {
        // Each call adds a new listener; repeated calls do not replace earlier ones.
        getPusher(context, accessToken).a(new PusherConnectionListener(this, callback, context));
    }

    /**
     * The token travels as the x-access-token header on each channel auth request.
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
