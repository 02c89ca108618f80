/*
 * Stand-in for the JW Player Android SDK (served only from JW's own repository, with a licence
 * key): reads an "advertising" JSON block (client, schedule) back into its setup.
 */
package player.models.advertising;

import org.json.JSONException;
import org.json.JSONObject;

import video.player.sdk.model.ads.Ad;

public final class AdvertisingParser {
    private AdvertisingParser() {
    }

    public static AdBreak parseAdvertising(JSONObject json) throws JSONException {
        return new VastAdvertisingConfig(AdType.fromClient(json.optString("client", AdType.VAST.client)),
                Ad.listFromJson(json.optJSONArray("schedule")));
    }
}
