/*
 * Stand-in for the JW Player Android SDK (served only from JW's own repository, with a licence
 * key): advertising given as a client and an optional schedule of ad tags.
 */
package player.models.advertising;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import player.util.JsonUtils;
import video.player.sdk.model.ads.Ad;

public final class VastAdvertisingConfig extends AdBreak {
    private final List<Ad> schedule;

    public VastAdvertisingConfig(AdType adType, List<Ad> schedule) {
        super(adType);
        this.schedule = schedule;
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("client", getAdType().client);
            json.putOpt("schedule", JsonUtils.toJsonArray(schedule));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public AdBreak copy() {
        return new VastAdvertisingConfig(getAdType(), schedule == null ? null : new ArrayList<>(schedule));
    }
}
