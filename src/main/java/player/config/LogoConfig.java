/*
 * Holds logo options as nullable fields, so unset ones stay distinct from chosen ones. Values
 * arrive through the Builder, which is filled by setters, layout attributes or fromJson, and build
 * copies them into a new config. toJson writes back only the set fields. Unlike the captions
 * config, the getters here apply no defaults, and only file and link can change after
 * construction.
 */
package player.config;

import android.content.res.TypedArray;

import video.player.sdk.util.JsonConvertible;
import player.util.TypedArrayReader;

import player.resources.PlayerViewStyleable;

import org.json.JSONException;
import org.json.JSONObject;

public class LogoConfig implements JsonConvertible {

    public String file;
    public Boolean hide;
    public String link;
    public Integer margin;
    public String position;

    /**
     * Takes each builder field by assignment. hide, margin and position are fixed from then on,
     * because only file and link have setters in this class.
     */
    public LogoConfig(LogoConfig.Builder builder) {
        file = LogoConfig.Builder.getFile(builder);
        hide = LogoConfig.Builder.getHide(builder);
        link = LogoConfig.Builder.getLink(builder);
        margin = LogoConfig.Builder.getMargin(builder);
        position = LogoConfig.Builder.getPosition(builder);
    }

    public void setFile(String file) {
        this.file = file;
    }

    public void setLink(String link) {
        this.link = link;
    }

    /**
     * Returns the raw field, which is null when unset, with no default substituted.
     */
    public String getFile() {
        return file;
    }

    public String getLink() {
        return link;
    }

    /**
     * Copy constructor that takes the same field values, nulls included.
     */
    public LogoConfig(LogoConfig config) {
        this.file = config.file;
        this.hide = config.hide;
        this.link = config.link;
        this.margin = config.margin;
        this.position = config.position;
    }

    @Override
    public JSONObject toJson() {
        // putOpt leaves out null fields, so a config with only margin 8 set serializes to
        // {"margin":8}.
        JSONObject json = new JSONObject();
        try {
            json.putOpt("file", file);
            json.putOpt("hide", hide);
            json.putOpt("link", link);
            json.putOpt("margin", margin);
            json.putOpt("position", position);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Strings fall back to null when absent. hide and margin are read only if their keys are
     * present, and getBoolean or getInt then throws JSONException for a value that cannot be
     * coerced, such as margin "wide".
     */
    public static LogoConfig fromJson(JSONObject json) throws JSONException {
        LogoConfig.Builder builder = new LogoConfig.Builder();
        builder.setFile(json.optString("file", null));
        if (json.has("hide")) {
            builder.setHide(json.getBoolean("hide"));
        }
        builder.setLink(json.optString("link", null));
        if (json.has("margin")) {
            builder.setMargin(json.getInt("margin"));
        }
        builder.setPosition(json.optString("position", null));
        return builder.build();
    }

    public static class Builder {
        public String file;
        public Boolean hide;
        public String link;
        public Integer margin;
        public String position;

        public Builder() {
        }

        /**
         * Reads the logo attributes by their index constants. hide and margin go through
         * TypedArrayReader, which returns boxed values that the builder stores as is.
         */
        public Builder(final TypedArray a) {
            file = a.getString(PlayerViewStyleable.JWPlayerView_jw_logo_file);
            hide = TypedArrayReader.readBoolean(a, PlayerViewStyleable.JWPlayerView_jw_logo_hide);
            link = a.getString(PlayerViewStyleable.JWPlayerView_jw_logo_link);
            margin = TypedArrayReader.readInteger(a, PlayerViewStyleable.JWPlayerView_jw_logo_margin);
            position = a.getString(PlayerViewStyleable.JWPlayerView_jw_logo_position);
        }

        public Builder setFile(String file) {
            this.file = file;
            return this;
        }

        public Builder setLink(String link) {
            this.link = link;
            return this;
        }

        public Builder setPosition(String position) {
            this.position = position;
            return this;
        }

        public Builder setHide(Boolean hide) {
            this.hide = hide;
            return this;
        }

        public Builder setMargin(Integer margin) {
            this.margin = margin;
            return this;
        }

        /**
         * Makes a new config on each call, and the builder stays usable afterwards.
         */
        public LogoConfig build() {
            return new LogoConfig(this);
        }

        /**
         * Static accessors that the LogoConfig constructor reads; they return the raw builder
         * fields.
         */
        public static String getFile(LogoConfig.Builder builder) {
            return builder.file;
        }

        public static Boolean getHide(LogoConfig.Builder builder) {
            return builder.hide;
        }

        public static String getLink(LogoConfig.Builder builder) {
            return builder.link;
        }

        public static Integer getMargin(LogoConfig.Builder builder) {
            return builder.margin;
        }

        public static String getPosition(LogoConfig.Builder builder) {
            return builder.position;
        }
    }
}
