/*
 * Stand-in for the JW Player Android SDK (served only from JW's own repository, with a licence
 * key): a playlist item — its media file, its ad schedule, its own advertising setup and the
 * extra data the app attaches — as the player's JSON holds it.
 */
package app.media;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import player.models.advertising.AdBreak;
import player.models.advertising.AdvertisingParser;
import player.util.JsonUtils;
import video.player.sdk.model.ads.Ad;
import video.player.sdk.util.JsonConvertible;

public final class AdGroup implements JsonConvertible {
    private final String file;
    private final List<Ad> ads;
    private final AdBreak advertising;
    private final JSONObject extraData;

    public AdGroup(String file, List<Ad> ads, AdBreak advertising, JSONObject extraData) {
        this.file = file;
        this.ads = ads;
        this.advertising = advertising;
        this.extraData = extraData;
    }

    public List<Ad> getAds() {
        return ads;
    }

    public AdBreak getAdvertising() {
        return advertising;
    }

    public JSONObject getExtraData() {
        return extraData;
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("file", file);
            json.putOpt("adschedule", JsonUtils.toJsonArray(ads));
            json.putOpt("advertising", advertising == null ? null : advertising.toJson());
            json.putOpt("extradata", extraData);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public static List<AdGroup> listFromJson(JSONArray array) throws JSONException {
        List<AdGroup> items = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.getJSONObject(i);
            JSONObject advertising = json.optJSONObject("advertising");
            items.add(new AdGroup(json.optString("file", null), Ad.listFromJson(json.optJSONArray("adschedule")),
                    advertising == null ? null : AdvertisingParser.parseAdvertising(advertising),
                    json.optJSONObject("extradata")));
        }
        return items;
    }

    /** A deep copy made through the items' JSON; null stays null. */
    public static List<AdGroup> copyList(List<AdGroup> list) {
        if (list == null) {
            return null;
        }
        try {
            return listFromJson(JsonUtils.toJsonArray(list));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
