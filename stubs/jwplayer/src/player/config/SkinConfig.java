/*
 * Stand-in for the JW Player Android SDK (served only from JW's own repository, with a licence
 * key): the player skin (name, stylesheet URL and colours of control bar, time slider, menus and
 * tooltips), read from the player view's jw_skin_* attributes and written as the "skin" JSON.
 */
package player.config;

import android.content.res.TypedArray;

import org.json.JSONException;
import org.json.JSONObject;

import player.resources.PlayerViewStyleable;
import video.player.sdk.util.JsonConvertible;

/**
 * Thirteen skin strings sit in one array indexed like KEYS and ATTRIBUTES: the Builder reads them
 * from styled attributes, fromJson from JSON groups, and toJson writes each non-null value under
 * its group, creating that group object on first use, or at top level when the group is null. The
 * copy constructor clones the array.
 */
public final class SkinConfig implements JsonConvertible {
    // JSON group (null: top level) and key of each value, with the attribute it is read from
    private static final String[][] KEYS = {
            {"controlbar", "background"}, {"controlbar", "icons"}, {"controlbar", "iconsActive"},
            {"controlbar", "text"}, {"menus", "background"}, {"menus", "text"}, {"menus", "textActive"},
            {null, "name"}, {"timeslider", "progress"}, {"timeslider", "rail"},
            {"tooltips", "background"}, {"tooltips", "text"}, {null, "url"}};
    private static final int[] ATTRIBUTES = {
            PlayerViewStyleable.JWPlayerView_jw_skin_controlbar_background,
            PlayerViewStyleable.JWPlayerView_jw_skin_controlbar_icons,
            PlayerViewStyleable.JWPlayerView_jw_skin_controlbar_iconsActive,
            PlayerViewStyleable.JWPlayerView_jw_skin_controlbar_text,
            PlayerViewStyleable.JWPlayerView_jw_skin_menus_background,
            PlayerViewStyleable.JWPlayerView_jw_skin_menus_text,
            PlayerViewStyleable.JWPlayerView_jw_skin_menus_textActive,
            PlayerViewStyleable.JWPlayerView_jw_skin_name,
            PlayerViewStyleable.JWPlayerView_jw_skin_timeslider_progress,
            PlayerViewStyleable.JWPlayerView_jw_skin_timeslider_rail,
            PlayerViewStyleable.JWPlayerView_jw_skin_tooltips_background,
            PlayerViewStyleable.JWPlayerView_jw_skin_tooltips_text,
            PlayerViewStyleable.JWPlayerView_jw_skin_url};

    private final String[] values;

    private SkinConfig(String[] values) {
        this.values = values;
    }

    public SkinConfig(SkinConfig config) {
        this.values = config.values.clone();
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            for (int i = 0; i < KEYS.length; i++) {
                if (values[i] == null) {
                    continue;
                }
                JSONObject target = json;
                if (KEYS[i][0] != null) {
                    target = json.optJSONObject(KEYS[i][0]);
                    if (target == null) {
                        target = new JSONObject();
                        json.put(KEYS[i][0], target);
                    }
                }
                target.put(KEYS[i][1], values[i]);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    public static SkinConfig fromJson(JSONObject json) throws JSONException {
        String[] values = new String[KEYS.length];
        for (int i = 0; i < KEYS.length; i++) {
            JSONObject source = KEYS[i][0] == null ? json : json.optJSONObject(KEYS[i][0]);
            values[i] = source == null ? null : source.optString(KEYS[i][1], null);
        }
        return new SkinConfig(values);
    }

    public static class Builder {
        private final String[] values = new String[KEYS.length];

        public Builder(TypedArray styledAttributes) {
            for (int i = 0; i < ATTRIBUTES.length; i++) {
                values[i] = styledAttributes.getString(ATTRIBUTES[i]);
            }
        }

        public SkinConfig build() {
            return new SkinConfig(values.clone());
        }
    }
}
