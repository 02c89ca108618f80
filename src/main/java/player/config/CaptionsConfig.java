/*
 * Holds caption styling options, each nullable so that an unset value stays distinct from a chosen
 * one. Values enter through the Builder, which is filled by setters, by layout attributes from a
 * TypedArray, or by fromJson, and build copies them into a new config. The getters substitute
 * fixed defaults for any null field. toJson writes only the set fields, so fromJson on that output
 * rebuilds the same unset state, and toString prints that JSON.
 */
package player.config;

import android.content.res.TypedArray;

import video.player.sdk.util.JsonConvertible;
import player.util.TypedArrayReader;

import player.resources.PlayerViewStyleable;

import org.json.JSONException;
import org.json.JSONObject;

public class CaptionsConfig implements JsonConvertible {

    /**
     * Raw fields stay null until set; the getters below apply the defaults, while toJson and the
     * copy constructor read these fields directly.
     */
    public String color;
    public Integer fontSize;
    /**
     * fontFamily has no setter or defaulting getter in this class, so it is set only through the
     * Builder, a TypedArray or JSON, and is read directly.
     */
    public String fontFamily;
    public Integer fontOpacity;
    public String backgroundColor;
    public Integer backgroundOpacity;
    public String edgeStyle;
    public String windowColor;
    public Integer windowOpacity;

    /**
     * Takes every builder field by assignment, so later setter calls on the builder do not reach
     * this config.
     */
    public CaptionsConfig(CaptionsConfig.Builder builder) {
        color = Builder.getColor(builder);
        fontSize = Builder.getFontSize(builder);
        fontFamily = Builder.getFontFamily(builder);
        fontOpacity = Builder.getFontOpacity(builder);
        backgroundColor = Builder.getBackgroundColor(builder);
        backgroundOpacity = Builder.getBackgroundOpacity(builder);
        edgeStyle = Builder.getEdgeStyle(builder);
        windowColor = Builder.getWindowColor(builder);
        edgeStyle = Builder.getEdgeStyle(builder);
        windowColor = Builder.getWindowColor(builder);
        windowOpacity = Builder.getWindowOpacity(builder);
    }

    /**
     * Setters change one field after construction, and passing null brings back that field's
     * getter default.
     */
    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setFontSize(Integer fontSize) {
        this.fontSize = fontSize;
    }

    public void setWindowColor(String windowColor) {
        this.windowColor = windowColor;
    }

    public void setBackgroundOpacity(Integer backgroundOpacity) {
        this.backgroundOpacity = backgroundOpacity;
    }

    public void setFontOpacity(Integer fontOpacity) {
        this.fontOpacity = fontOpacity;
    }

    public void setEdgeStyle(String edgeStyle) {
        this.edgeStyle = edgeStyle;
    }

    public void setWindowOpacity(Integer windowOpacity) {
        this.windowOpacity = windowOpacity;
    }

    /**
     * Returns 100 when unset; a stored value is unboxed and returned as is, with no range check.
     */
    public int getFontOpacity() {
        if (fontOpacity != null) {
            return fontOpacity;
        }
        return 100;
    }

    /**
     * The default of 75 applies only while the field is null, and toJson still leaves the field
     * out in that case.
     */
    public int getBackgroundOpacity() {
        if (backgroundOpacity != null) {
            return backgroundOpacity;
        }
        return 75;
    }

    /**
     * The default colour string is returned only for a null field; an empty string counts as set
     * and is returned unchanged.
     */
    public String getColor() {
        if (color != null) {
            return color;
        }
        return "#ffffff";
    }

    public String getBackgroundColor() {
        if (backgroundColor != null) {
            return backgroundColor;
        }
        return "#000000";
    }

    /**
     * An unset font size reads as 15, and because the return type is int, callers never see the
     * null case.
     */
    public int getFontSize() {
        if (fontSize != null) {
            return fontSize;
        }
        return 15;
    }

    /**
     * An unset edge style reads as the string none.
     */
    public String getEdgeStyle() {
        if (edgeStyle != null) {
            return edgeStyle;
        }
        return "none";
    }

    public String getWindowColor() {
        if (windowColor != null) {
            return windowColor;
        }
        return "#000000";
    }

    /**
     * An unset window opacity reads as 0, unlike the background default of 75.
     */
    public int getWindowOpacity() {
        if (windowOpacity != null) {
            return windowOpacity;
        }
        return 0;
    }

    /**
     * Copy constructor that takes the field values one by one and keeps nulls as nulls, so the
     * copy still falls back to the same getter defaults.
     */
    public CaptionsConfig(CaptionsConfig config) {
        this.color = config.color;
        this.fontSize = config.fontSize;
        this.fontFamily = config.fontFamily;
        this.fontOpacity = config.fontOpacity;
        this.backgroundColor = config.backgroundColor;
        this.backgroundOpacity = config.backgroundOpacity;
        this.edgeStyle = config.edgeStyle;
        this.windowColor = config.windowColor;
        this.windowOpacity = config.windowOpacity;
    }

    @Override
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.putOpt("color", color);
            json.putOpt("fontSize", fontSize);
            json.putOpt("fontFamily", fontFamily);
            json.putOpt("fontOpacity", fontOpacity);
            json.putOpt("backgroundColor", backgroundColor);
            json.putOpt("backgroundOpacity", backgroundOpacity);
            json.putOpt("edgeStyle", edgeStyle);
            json.putOpt("windowColor", windowColor);
            json.putOpt("windowOpacity", windowOpacity);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    @Override
    public String toString() {
        return toJson().toString();
    }

    /**
     * String fields use optString with a null fallback, so absent keys stay unset. Integer fields
     * are read only when the key exists. getInt then coerces a numeric string such as "12" to 12,
     * and throws JSONException for a value such as "big".
     */
    public static CaptionsConfig fromJson(JSONObject json) throws JSONException {
        CaptionsConfig.Builder builder = new CaptionsConfig.Builder();
        builder.setColor(json.optString("color", null));
        if (json.has("fontSize")) {
            builder.setFontSize(json.getInt("fontSize"));
        }
        builder.setFontFamily(json.optString("fontFamily", null));
        if (json.has("fontOpacity")) {
            builder.setFontOpacity(json.getInt("fontOpacity"));
        }
        builder.setBackgroundColor(json.optString("backgroundColor", null));
        if (json.has("backgroundOpacity")) {
            builder.setBackgroundOpacity(json.getInt("backgroundOpacity"));
        }
        builder.setEdgeStyle(json.optString("edgeStyle", null));
        builder.setWindowColor(json.optString("windowColor", null));
        if (json.has("windowOpacity")) {
            builder.setWindowOpacity(json.getInt("windowOpacity"));
        }
        return builder.build();
    }

    /**
     * Mutable staging object: its fields are public and each chained setter returns this, so one
     * builder can serve several build calls.
     */
    public static class Builder {
        public String color;
        public Integer fontSize;
        public String fontFamily;
        public Integer fontOpacity;
        public String backgroundColor;
        public Integer backgroundOpacity;
        public String edgeStyle;
        public String windowColor;
        public Integer windowOpacity;

        public Builder() {
        }

        /**
         * Reads each caption attribute by its index constant. Strings come straight from
         * getString, and integers go through TypedArrayReader.readInteger. The TypedArray is not
         * recycled here, so the caller keeps ownership of it.
         */
        public Builder(final TypedArray a) {
            color = (a.getString(PlayerViewStyleable.JWPlayerView_jw_captions_color));
            fontSize = (TypedArrayReader.readInteger(a, PlayerViewStyleable.JWPlayerView_jw_captions_fontSize));
            fontFamily = (a.getString(PlayerViewStyleable.JWPlayerView_jw_captions_fontFamily));
            fontOpacity = (TypedArrayReader.readInteger(a, PlayerViewStyleable.JWPlayerView_jw_captions_fontOpacity));
            backgroundColor = (a.getString(PlayerViewStyleable.JWPlayerView_jw_captions_backgroundColor));
            backgroundOpacity = (TypedArrayReader.readInteger(a, PlayerViewStyleable.JWPlayerView_jw_captions_backgroundOpacity));
            edgeStyle = (a.getString(PlayerViewStyleable.JWPlayerView_jw_captions_edgeStyle));
            windowColor = (a.getString(PlayerViewStyleable.JWPlayerView_jw_captions_windowColor));
            windowOpacity = (TypedArrayReader.readInteger(a, PlayerViewStyleable.JWPlayerView_jw_captions_windowOpacity));
        }

        public Builder setBackgroundColor(String backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder setColor(String color) {
            this.color = color;
            return this;
        }

        public Builder setFontSize(Integer fontSize) {
            this.fontSize = fontSize;
            return this;
        }

        public Builder setFontFamily(String fontFamily) {
            this.fontFamily = fontFamily;
            return this;
        }

        public Builder setWindowColor(String windowColor) {
            this.windowColor = windowColor;
            return this;
        }

        public Builder setBackgroundOpacity(Integer backgroundOpacity) {
            this.backgroundOpacity = backgroundOpacity;
            return this;
        }

        public Builder setFontOpacity(Integer fontOpacity) {
            this.fontOpacity = fontOpacity;
            return this;
        }

        public Builder setEdgeStyle(String edgeStyle) {
            this.edgeStyle = edgeStyle;
            return this;
        }

        public Builder setWindowOpacity(Integer windowOpacity) {
            this.windowOpacity = windowOpacity;
            return this;
        }

        /**
         * Each call creates a new config from the builder's current state.
         */
        public CaptionsConfig build() {
            return new CaptionsConfig(this);
        }

        /**
         * Static accessors that the CaptionsConfig constructor uses to read builder fields; they
         * return the raw values, nulls included.
         */
        public static String getColor(CaptionsConfig.Builder builder) {
            return builder.color;
        }

        public static Integer getFontSize(CaptionsConfig.Builder builder) {
            return builder.fontSize;
        }

        public static String getFontFamily(CaptionsConfig.Builder builder) {
            return builder.fontFamily;
        }

        public static Integer getFontOpacity(CaptionsConfig.Builder builder) {
            return builder.fontOpacity;
        }

        public static String getBackgroundColor(CaptionsConfig.Builder builder) {
            return builder.backgroundColor;
        }

        public static Integer getBackgroundOpacity(CaptionsConfig.Builder builder) {
            return builder.backgroundOpacity;
        }

        public static String getEdgeStyle(CaptionsConfig.Builder builder) {
            return builder.edgeStyle;
        }

        public static String getWindowColor(CaptionsConfig.Builder builder) {
            return builder.windowColor;
        }

        public static Integer getWindowOpacity(CaptionsConfig.Builder builder) {
            return builder.windowOpacity;
        }
    }
}
