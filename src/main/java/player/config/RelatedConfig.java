/*
 * Holds the settings for related content: a file, how the content is shown, what happens on
 * completion and on click, and an autoplay timer and message. Values come from view attributes or
 * from a JSON object through Builder, and toJson writes them back under the same keys fromJson
 * reads. Every field is optional, and unset fields are left out of the JSON. The config cannot be
 * changed after build.
 */
package player.config;

import android.content.res.TypedArray;

import androidx.annotation.Nullable;

import player.resources.PlayerViewStyleable;
import video.player.sdk.util.JsonConvertible;
import player.util.TypedArrayReader;

import org.json.JSONException;
import org.json.JSONObject;

public final class RelatedConfig implements JsonConvertible {

    @Nullable
    private final String file;
    @Nullable
    private final String displayMode;
    @Nullable
    private final String onComplete;
    @Nullable
    private final String onClick;
    @Nullable
    private final Integer autoplayTimer;
    @Nullable
    private final String autoplayMessage;

    private RelatedConfig(Builder builder) {
        this.file = builder.file;
        this.displayMode = builder.displayMode;
        this.onComplete = builder.onComplete;
        this.onClick = builder.onClick;
        this.autoplayTimer = builder.autoplayTimer;
        this.autoplayMessage = builder.autoplayMessage;
    }

    @Nullable
    public static RelatedConfig fromJson(JSONObject jsonObject) throws JSONException {
        final RelatedConfig.Builder builder = new RelatedConfig.Builder();

        builder.setFile(jsonObject.optString("file", null));
        builder.setDisplayMode(jsonObject.optString("displayMode", null));
        builder.setOnComplete(jsonObject.optString("oncomplete", null));
        builder.setOnClick(jsonObject.optString("onclick", null));
        builder.setAutoplayMessage(jsonObject.optString("autoplaymessage", null));
        // The timer is only set when its key exists, so an absent key stays null and is not
        // written by toJson; a present value that is not a number falls back to 10, for example
        // "abc" gives 10.
        if (jsonObject.has("autoplaytimer")) {
            builder.setAutoplayTimer(jsonObject.optInt("autoplaytimer", 10));
        }
        return builder.build();
    }

    @Override
    public JSONObject toJson() {
        final JSONObject json = new JSONObject();

        try {
            // putOpt skips null values, so only the fields that were set appear; an all-null
            // config gives an empty object, which PlayerConfig.toJson leaves out.
            json.putOpt("file", file);
            json.putOpt("displayMode", displayMode);
            json.putOpt("oncomplete", onComplete);
            json.putOpt("onclick", onClick);
            json.putOpt("autoplaytimer", autoplayTimer);
            json.putOpt("autoplaymessage", autoplayMessage);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json;
    }

    @Override
    public String toString() {
        return this.toJson().toString();
    }

    /**
     * Builder for {@link RelatedConfig}.
     */
    public static class Builder {
        private String file;
        private String displayMode;
        private String onComplete;
        private String onClick;
        private Integer autoplayTimer;
        private String autoplayMessage;

        public Builder() {
        }

        /**
         * getString answers null for an attribute that is not defined, so an attribute missing
         * from the view leaves that field unset.
         */
        public Builder(TypedArray styledAttributes) {
            this.file = styledAttributes.getString(PlayerViewStyleable.JWPlayerView_jw_related_file);
            this.displayMode = styledAttributes.getString(
                    PlayerViewStyleable.JWPlayerView_jw_related_displayMode);
            this.onComplete = styledAttributes.getString(
                    PlayerViewStyleable.JWPlayerView_jw_related_onComplete);
            this.onClick = styledAttributes.getString(
                    PlayerViewStyleable.JWPlayerView_jw_related_onClick);
            this.autoplayTimer = TypedArrayReader.readInteger(styledAttributes,
                    PlayerViewStyleable.JWPlayerView_jw_related_autoplayTimer);
            this.autoplayMessage = styledAttributes.getString(
                    PlayerViewStyleable.JWPlayerView_jw_related_autoplayMessage);
        }

        public Builder setAutoplayTimer(Integer autoplayTimer) {
            this.autoplayTimer = autoplayTimer;
            return this;
        }

        public Builder setDisplayMode(String displayMode) {
            this.displayMode = displayMode;
            return this;
        }

        public Builder setFile(String file) {
            this.file = file;
            return this;
        }

        public Builder setOnClick(String onClick) {
            this.onClick = onClick;
            return this;
        }

        public Builder setOnComplete(String onComplete) {
            this.onComplete = onComplete;
            return this;
        }

        public Builder setAutoplayMessage(String autoplayMessage) {
            this.autoplayMessage = autoplayMessage;
            return this;
        }

        public RelatedConfig build() {
            return new RelatedConfig(this);
        }
    }

    /**
     * Copying the fields is enough because they hold only Strings and an Integer, which cannot
     * change.
     */
    public RelatedConfig(final RelatedConfig config) {
        this.file = config.file;
        this.displayMode = config.displayMode;
        this.onComplete = config.onComplete;
        this.onClick = config.onClick;
        this.autoplayTimer = config.autoplayTimer;
        this.autoplayMessage = config.autoplayMessage;
    }
}
