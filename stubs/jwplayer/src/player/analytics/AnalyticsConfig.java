/*
 * Stand-in for the JW Player Android SDK (served only from JW's own repository, with a licence
 * key): the analytics block of the player's setup JSON, naming the app and the SDK version.
 */
package player.analytics;

import org.json.JSONException;
import org.json.JSONObject;

import video.player.sdk.util.JsonConvertible;

public final class AnalyticsConfig implements JsonConvertible {
    private final String bundleId;
    private final String sdkVersion;

    public AnalyticsConfig(String bundleId, String sdkVersion) {
        this.bundleId = bundleId;
        this.sdkVersion = sdkVersion;
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("bundleId", bundleId);
            json.putOpt("sdkVersion", sdkVersion);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
