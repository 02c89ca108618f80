/*
 * Stand-in for the JW Player Android SDK (served only from JW's own repository, with a licence
 * key): one scheduled ad (when it plays, its tag URL, its client).
 */
package video.player.sdk.model.ads;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import player.models.advertising.AdType;
import video.player.sdk.util.JsonConvertible;

public final class Ad implements JsonConvertible {
    private final String offset;
    private final String tag;
    private final AdType adType;

    public Ad(String offset, String tag, AdType adType) {
        this.offset = offset;
        this.tag = tag;
        this.adType = adType;
    }

    public AdType getAdType() {
        return adType;
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("offset", offset);
            json.put("tag", tag);
            json.put("client", adType.client);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /** Null for a null array. */
    public static List<Ad> listFromJson(JSONArray array) throws JSONException {
        if (array == null) {
            return null;
        }
        List<Ad> ads = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.getJSONObject(i);
            ads.add(new Ad(json.optString("offset", null), json.getString("tag"),
                    AdType.fromClient(json.optString("client", AdType.VAST.client))));
        }
        return ads;
    }
}
