/*
 * Holds the sharing settings: a link, a code, a heading and a list of site names. Values come from
 * view attributes or from a JSON object through Builder, and toJson writes them back under the
 * same keys. Unset values are left out of the JSON, and the sites list is turned into a JSON array
 * on output and read back element by element.
 */
package player.config;

import android.content.res.TypedArray;

import androidx.annotation.Nullable;

import player.resources.PlayerViewStyleable;
import video.player.sdk.util.JsonConvertible;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SharingConfig implements JsonConvertible {

    private static final List<String> defaultSites = new SharingSiteList();

    @Nullable
    private final String link;
    @Nullable
    private final String code;
    @Nullable
    private final String heading;
    /**
     * Null means no site list was given, so toJson writes no sites key.
     */
    @Nullable
    private final List<String> sites;

    private SharingConfig(Builder builder) {
        this.link = builder.link;
        this.code = builder.code;
        this.heading = builder.heading;
        this.sites = builder.sites;
    }

    @Override
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.putOpt("link", link);
            jsonObject.putOpt("code", code);
            jsonObject.putOpt("heading", heading);
            // Android's JSONObject writes a stored List as a string, so the sites go in as an array.
            jsonObject.putOpt("sites", sites != null ? new JSONArray(sites) : null);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    public static SharingConfig fromJson(JSONObject jsonObject) throws JSONException {
        final SharingConfig.Builder builder = new SharingConfig.Builder();

        // Link and code fall back to null when their keys are missing.
        builder.setLink(jsonObject.optString("link", null));
        builder.setCode(jsonObject.optString("code", null));
        builder.setHeading(jsonObject.optString("heading"));
        // optJSONArray answers null for a missing key or a non-array value, and either case leaves
        // sites unset; an empty array gives an empty list, which toJson writes back as an empty
        // array.
        final JSONArray sites = jsonObject.optJSONArray("sites");
        if (sites != null) {
            List<String> siteList = new ArrayList<>();
            for (int i = 0; i < sites.length(); i++) {
                siteList.add(sites.getString(i));
            }
            builder.setSites(siteList);
        }

        return builder.build();
    }

    @Override
    public String toString() {
        return this.toJson().toString();
    }

    /**
     * Builder for {@link SharingConfig}.
     */
    public static class Builder {
        private String link;
        private String code;
        private String heading;
        private List<String> sites;

        public Builder() {
        }

        /**
         * Sites are not read from attributes here; they can only be set through setSites or
         * fromJson.
         */
        public Builder(TypedArray styledAttributes) {
            this.link = styledAttributes.getString(PlayerViewStyleable.JWPlayerView_jw_sharing_link);
            this.code = styledAttributes.getString(PlayerViewStyleable.JWPlayerView_jw_sharing_code);
            this.heading = styledAttributes.getString(
                    PlayerViewStyleable.JWPlayerView_jw_sharing_heading);
        }

        public Builder setCode(String code) {
            this.code = code;
            return this;
        }

        public Builder setHeading(String heading) {
            this.heading = heading;
            return this;
        }

        public Builder setLink(String link) {
            this.link = link;
            return this;
        }

        public Builder setSites(List<String> sites) {
            this.sites = sites;
            return this;
        }

        public SharingConfig build() {
            return new SharingConfig(this);
        }
    }

    public SharingConfig(final SharingConfig config) {
        this.link = config.link;
        this.code = config.code;
        this.heading = config.heading;
        // The sites list is shared by reference with the original config.
        this.sites = config.sites;
    }
}
