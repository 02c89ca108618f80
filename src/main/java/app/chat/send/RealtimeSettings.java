package app.chat.send;

import app.network.api.RetrofitProvider;

import com.pusher.client.PusherOptions;

/**
 * The realtime service's address as a setting: the system properties program.realtime.host and
 * program.realtime.port point the Pusher client at another server (plain ws, no TLS), and the
 * channel authorisation then goes to the app's API address. Without them the client uses the
 * Pusher cluster and the code's own authorisation URL.
 */
public final class RealtimeSettings {

    public static final String HOST_SETTING = "program.realtime.host";
    public static final String PORT_SETTING = "program.realtime.port";

    private RealtimeSettings() {
    }

    /**
     * Only the host property switches modes; a port property alone changes nothing.
     */
    public static boolean isSet() {
        return System.getProperty(HOST_SETTING) != null;
    }

    public static String authUrl(String defaultUrl) {
        // "pusher/auth" is appended with no separator, so getApiUrl() must end with '/'.
        return isSet() ? RetrofitProvider.getApiUrl().concat("pusher/auth") : defaultUrl;
    }

    public static void apply(PusherOptions options) {
        if (isSet()) {
            options.setHost(System.getProperty(HOST_SETTING));
            // The port defaults to 80; a non-numeric value throws NumberFormatException here.
            options.setWsPort(Integer.parseInt(System.getProperty(PORT_SETTING, "80")));
            options.setEncrypted(false);
        }
    }
}
