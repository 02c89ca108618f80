/*
 * Holds the settings for one player view and turns them into the JSON object the player is
 * configured with, and back. A config is filled from view attributes, from setters or from JSON
 * through Builder, and build() hands every collected value to the private constructor. Nullable
 * fields mean "not set": toJson leaves them out, and the getters fall back to defaults. fromJson
 * reads the same key names that toJson writes, so a config survives a round trip. The copy
 * constructor and the few setters let callers derive or adjust a config after it is built.
 */
package player.config;

import android.content.res.TypedArray;

import androidx.annotation.Nullable;

import player.analytics.AnalyticsConfig;
import player.models.advertising.AdBreak;
import player.models.advertising.AdType;
import player.models.advertising.AdvertisingParser;
import player.models.advertising.VastAdvertisingConfig;
import app.media.AdGroup;
import player.resources.PlayerViewStyleable;
import video.player.sdk.util.JsonConvertible;
import player.util.JsonUtils;
import player.util.TypedArrayReader;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Immutable except for mute, image, controls, playlist and captions, which setters can change
 * after build.
 */
public final class PlayerConfig implements JsonConvertible {
    /**
     * Public and mutable; null means "not set", which getMute reports as false and toJson omits.
     */
    public Boolean mute;
    /**
     * Null means "not set"; getStretching then answers "uniform", but toJson omits the key.
     */
    @Nullable
    public final String stretching;

    @Nullable
    private final String file;
    @Nullable
    private String image;
    @Nullable
    private final Boolean autostart;
    @Nullable
    private final Integer nextUpOffset;
    @Nullable
    private final Boolean repeat;
    @Nullable
    private Boolean controls;
    @Nullable
    private final Boolean displayTitle;
    @Nullable
    private final Boolean displayDescription;
    @Nullable
    private final Boolean nextUpDisplay;
    @Nullable
    private final Boolean preload;
    /**
     * Scanned by hasAdvertising and hasPlaylistExtraData; replaceable after build through
     * setPlaylist.
     */
    @Nullable
    private List<AdGroup> playlist;

    @Nullable
    private CaptionsConfig captions;
    @Nullable
    private final LogoConfig logo;
    @Nullable
    private final SkinConfig skin;
    @Nullable
    private final RelatedConfig related;
    @Nullable
    private final SharingConfig sharing;
    /**
     * Config-level ad break; when null, toJson writes a VAST config built with null instead.
     */
    @Nullable
    private final AdBreak advertising;
    @Nullable
    private final PlaybackRateConfig playbackRateSettings;

    @Nullable
    private final Boolean allowCrossProtocolRedirects;

    /**
     * A primitive, so unlike the other flags it is never "unset": it defaults to false and is
     * always written.
     */
    private final boolean useTextureView;

    /**
     * Takes each value from the builder as is, so a list or nested config passed to a setter is
     * shared with the built config, not copied here.
     */
    private PlayerConfig(Builder builder) {
        this.file = builder.file;
        this.image = builder.image;
        this.mute = builder.mute;
        this.autostart = builder.autostart;
        this.nextUpOffset = builder.nextUpOffset;
        this.repeat = builder.repeat;
        this.controls = builder.controls;
        this.displayTitle = builder.displayTitle;
        this.displayDescription = builder.displayDescription;
        this.stretching = builder.stretching;
        this.nextUpDisplay = builder.nextUpDisplay;
        this.preload = builder.preload;
        this.playlist = builder.playlist;
        this.captions = builder.captions;
        this.logo = builder.logo;
        this.skin = builder.skin;
        this.related = builder.related;
        this.sharing = builder.sharing;
        this.advertising = builder.advertising;
        this.playbackRateSettings = builder.playbackRateSettings;
        this.allowCrossProtocolRedirects = builder.allowCrossProtocolRedirects;
        this.useTextureView = builder.useTextureView;
    }

    /**
     * Passing null restores the default, so getControls answers true again.
     */
    public void setControls(Boolean controls) {
        this.controls = controls;
    }

    public void setImage(String image) {
        this.image = image;
    }

    @Nullable
    public String getFile() {
        return file;
    }

    @Nullable
    public String getImage() {
        return image;
    }

    /**
     * An unset value counts as not muted.
     */
    public boolean getMute() {
        return mute != null ? mute : false;
    }

    @Nullable
    public List<AdGroup> getPlaylist() {
        return playlist;
    }

    @Nullable
    public CaptionsConfig getCaptions() {
        return captions;
    }

    @Nullable
    public LogoConfig getLogo() {
        return logo;
    }

    /**
     * Default used only by this getter; the stored field stays null.
     */
    public String getStretching() {
        return stretching != null ? stretching : "uniform";
    }

    public boolean isUseTextureView() {
        return useTextureView;
    }

    /**
     * An unset value means controls are shown.
     */
    public boolean getControls() {
        return controls != null ? controls : true;
    }

    @Nullable
    public SkinConfig getSkin() {
        return skin;
    }

    @Nullable
    public AdBreak getAdvertising() {
        return advertising;
    }

    /**
     * An unset value means redirects between protocols are not allowed.
     */
    public boolean isAllowCrossProtocolRedirects() {
        return allowCrossProtocolRedirects != null ? allowCrossProtocolRedirects : false;
    }

    // True when advertising is set on the config itself or on any playlist item.
    public boolean hasAdvertising() {
        // The config-level break is checked first, so the playlist is only scanned when it is
        // null; an empty or null playlist yields false.
        if (advertising != null) {
            return true;
        }
        List<AdGroup> playlist = this.playlist;
        if (playlist != null) {
            for (AdGroup item : playlist) {
                if (item.getAdvertising() != null) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True as soon as one playlist item has extra data; false for a null or empty playlist.
     */
    public boolean hasPlaylistExtraData() {
        List<AdGroup> playlist = this.playlist;
        if (playlist != null) {
            for (AdGroup item : playlist) {
                if (item.getExtraData() != null) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            // These fixed keys are written on every call, whatever the config holds, and fromJson
            // ignores them.
            jsonObject.put("mobileSdk", true);
            jsonObject.put("backgroundLoading", false);
            jsonObject.put("base", ".");
            jsonObject.put("sdkplatform", "1");
            jsonObject.put("height", "100%");
            jsonObject.put("width", "100%");
            jsonObject.put("cookies", false);

            // putOpt skips null values, so every unset nullable field is left out of the output
            // rather than written as null.
            jsonObject.putOpt("file", file);
            jsonObject.putOpt("image", image);
            jsonObject.putOpt("mute", mute);
            jsonObject.putOpt("autostart", autostart);
            jsonObject.putOpt("nextupoffset", nextUpOffset);
            jsonObject.putOpt("repeat", repeat);
            jsonObject.putOpt("controls", controls);
            jsonObject.putOpt("displaytitle", displayTitle);
            jsonObject.putOpt("displaydescription", displayDescription);
            jsonObject.putOpt("stretching", stretching);
            jsonObject.putOpt("nextUpDisplay", nextUpDisplay);

            // Only an explicit false disables preloading
            String preloadMode = (preload == null || preload) ? "auto" : "none";
            // Worked values: null gives "auto", true gives "auto", false gives "none"; fromJson
            // turns "none" back into false and any other string into true.
            jsonObject.put("preload", preloadMode);

            // Uses the key playlist, which fromJson reads back through AdGroup.listFromJson.
            jsonObject.putOpt("playlist", JsonUtils.toJsonArray(playlist));
            jsonObject.put("useTextureView", useTextureView);

            // Rate settings are flattened onto the top level, which is why fromJson hands the
            // whole top-level object to PlaybackRateConfig.fromJson.
            if (playbackRateSettings != null) {
                jsonObject.putOpt("playbackRateControls", playbackRateSettings.isEnabled());
                jsonObject.putOpt("playbackRates", playbackRateSettings.getRates());
            }

            // Objects
            if (captions != null) {
                final JSONObject captionsJson = captions.toJson();
                // A nested config whose JSON has no keys, for example one built from absent
                // attributes, is left out; the same rule applies to logo, skin, related and
                // sharing below.
                if (captionsJson.length() > 0) {
                    jsonObject.putOpt("captions", captionsJson);
                }
            }

            if (logo != null) {
                final JSONObject logoJson = logo.toJson();
                if (logoJson.length() > 0) {
                    jsonObject.putOpt("logo", logoJson);
                }
            }

            if (skin != null) {
                final JSONObject skinJson = skin.toJson();
                if (skinJson.length() > 0) {
                    jsonObject.putOpt("skin", skinJson);
                }
            }

            if (related != null) {
                final JSONObject relatedJson = related.toJson();
                if (relatedJson.length() > 0) {
                    jsonObject.putOpt("related", relatedJson);
                }
            }

            if (sharing != null) {
                final JSONObject sharingJson = sharing.toJson();
                if (sharingJson.length() > 0) {
                    jsonObject.putOpt("sharing", sharingJson);
                }
            }

            // Advertising
            final JSONObject advertisingConfig = advertising == null
                    ? new VastAdvertisingConfig(AdType.VAST, null).toJson()
                    : advertising.toJson();
            // The advertising key is written even when no ad break is set, using a VAST config
            // built with null.
            jsonObject.putOpt("advertising", advertisingConfig);

            // The JSON key name differs from the field name; fromJson reads this same key.
            jsonObject.putOpt("allowCrossProtocolRedirectsSupport", allowCrossProtocolRedirects);
        } catch (JSONException e) {
            // On a JSONException the keys put before the failure stay in the returned object and
            // the rest are missing.
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Returns null when the string is not valid JSON or when any key read with a get method has
     * the wrong type, because every JSONException ends here.
     */
    public static PlayerConfig fromJson(String jsonString) {
        try {
            final JSONObject json = new JSONObject(jsonString);
            final Builder builder = new Builder();
            builder.setFile(json.optString("file", null));
            builder.setImage(json.optString("image", null));
            // Each flag is read only when its key exists, so an absent key leaves the builder
            // value null instead of forcing false.
            if (json.has("mute")) {
                builder.setMute(json.getBoolean("mute"));
            }
            if (json.has("useTextureView")) {
                // optBoolean is used here, so a value that is not a boolean becomes false instead
                // of failing the whole parse.
                builder.setUseTextureView(json.optBoolean("useTextureView", false));
            }
            if (json.has("autostart")) {
                builder.setAutostart(json.getBoolean("autostart"));
            }
            if (json.has("nextupoffset")) {
                builder.setNextUpOffset(json.getInt("nextupoffset"));
            }
            if (json.has("repeat")) {
                builder.setRepeat(json.getBoolean("repeat"));
            }
            if (json.has("allowCrossProtocolRedirectsSupport")) {
                builder.setAllowCrossProtocolRedirects(
                        json.getBoolean("allowCrossProtocolRedirectsSupport"));
            }
            if (json.has("controls")) {
                builder.setControls(json.getBoolean("controls"));
            }
            if (json.has("displaytitle")) {
                builder.setDisplayTitle(json.getBoolean("displaytitle"));
            }
            if (json.has("displaydescription")) {
                builder.setDisplayDescription(json.getBoolean("displaydescription"));
            }
            if (json.has("stretching")) {
                // A value that is not a string is converted to its text form by optString rather
                // than rejected.
                builder.setStretching(json.optString("stretching", null));
            }
            if (json.has("nextUpDisplay")) {
                builder.setNextUpDisplay(json.getBoolean("nextUpDisplay"));
            }
            if (json.has("preload")) {
                // Only the exact string "none" turns preloading off; for example "auto" or
                // "metadata" both give true.
                final String preloadString = json.optString("preload", "auto");
                builder.setPreload(!preloadString.equals("none"));
            }
            if (json.has("playlist")) {
                // A playlist value that is not an array throws and makes fromJson return null.
                final JSONArray playlistJsonArray = json.getJSONArray("playlist");
                builder.setPlaylist(AdGroup.listFromJson(playlistJsonArray));
            }
            if (json.has("captions")) {
                final JSONObject captions = json.getJSONObject("captions");
                builder.setCaptions(CaptionsConfig.fromJson(captions));
            }
            if (json.has("logo")) {
                final JSONObject logo = json.getJSONObject("logo");
                builder.setLogo(LogoConfig.fromJson(logo));
            }
            if (json.has("skin")) {
                final JSONObject skin = json.getJSONObject("skin");
                builder.setSkin(SkinConfig.fromJson(skin));
            }
            if (json.has("related")) {
                final JSONObject related = json.getJSONObject("related");
                builder.setRelated(RelatedConfig.fromJson(related));
            }
            if (json.has("sharing")) {
                final JSONObject sharing = json.getJSONObject("sharing");
                builder.setSharing(SharingConfig.fromJson(sharing));
            }
            // optJSONObject returns null for a missing key or a non-object value, so either case
            // leaves advertising unset.
            JSONObject advertisingConfig = json.optJSONObject("advertising");
            if (advertisingConfig != null) {
                builder.setAdvertising(AdvertisingParser.parseAdvertising(advertisingConfig));
            }

            // Called even when no rate keys are present, so the outcome for absent keys depends on
            // PlaybackRateConfig.fromJson.
            builder.setPlaybackRateSettings(PlaybackRateConfig.fromJson(json));

            return builder.build();
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        // Only reached after a JSONException; callers must handle null.
        return null;
    }

    @Override
    public String toString() {
        // Get the json version of the representation.
        return this.toJson().toString();
    }

    /**
     * Adds the error messages under "intl" and the analytics settings under "analytics" to the
     * toJson output and returns it as a string; both arguments are dereferenced, so neither may be
     * null.
     */
    public String toJsonWithContext(AnalyticsConfig analyticsConfig,
                                    ErrorMessagesJson errorMessagesJson) {
        final JSONObject jsonObject = toJson();
        try {
            jsonObject.put("intl", errorMessagesJson.toJson());
            jsonObject.put("analytics", analyticsConfig.toJson());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    /**
     * Builder for {@link PlayerConfig}.
     */
    public static class Builder {
        private String file;
        private String image;
        private Boolean mute;
        private Boolean autostart;
        private Integer nextUpOffset;
        private Boolean repeat;
        private Boolean controls;
        private Boolean displayTitle;
        private Boolean displayDescription;
        private String stretching;
        private Boolean nextUpDisplay;
        private Boolean preload;
        private List<AdGroup> playlist;
        private Boolean allowCrossProtocolRedirects;
        private boolean useTextureView;

        @Nullable
        private CaptionsConfig captions;
        @Nullable
        private LogoConfig logo;
        @Nullable
        private SkinConfig skin;
        @Nullable
        private RelatedConfig related;
        @Nullable
        private SharingConfig sharing;
        @Nullable
        private AdBreak advertising;
        @Nullable
        private PlaybackRateConfig playbackRateSettings;

        public Builder() {
        }

        /**
         * Reads the settings from view attributes; getString answers null for an attribute that is
         * not defined. Playlist, advertising and playback-rate settings are not read here, and
         * useTextureView stays false, so they must come from setters.
         */
        public Builder(TypedArray styledAttributes) {
            this.file = styledAttributes.getString(PlayerViewStyleable.JWPlayerView_jw_file);
            this.image = styledAttributes.getString(PlayerViewStyleable.JWPlayerView_jw_image);
            this.mute = TypedArrayReader.readBoolean(styledAttributes,
                    PlayerViewStyleable.JWPlayerView_jw_mute);
            this.autostart = TypedArrayReader.readBoolean(styledAttributes,
                    PlayerViewStyleable.JWPlayerView_jw_autostart);
            this.nextUpOffset = TypedArrayReader.readInteger(styledAttributes,
                    PlayerViewStyleable.JWPlayerView_jw_nextUpOffset);
            this.repeat = TypedArrayReader.readBoolean(styledAttributes,
                    PlayerViewStyleable.JWPlayerView_jw_repeat);
            this.controls = TypedArrayReader.readBoolean(styledAttributes,
                    PlayerViewStyleable.JWPlayerView_jw_controls);
            this.displayTitle = TypedArrayReader.readBoolean(styledAttributes,
                    PlayerViewStyleable.JWPlayerView_jw_display_title);
            this.displayDescription = TypedArrayReader.readBoolean(styledAttributes,
                    PlayerViewStyleable.JWPlayerView_jw_display_description);
            this.stretching = styledAttributes.getString(PlayerViewStyleable.JWPlayerView_jw_stretching);
            this.nextUpDisplay = TypedArrayReader.readBoolean(styledAttributes,
                    PlayerViewStyleable.JWPlayerView_jw_nextUpDisplay);
            this.preload = TypedArrayReader.readBoolean(styledAttributes,
                    PlayerViewStyleable.JWPlayerView_jw_preload);
            this.allowCrossProtocolRedirects = TypedArrayReader.readBoolean(styledAttributes,
                    PlayerViewStyleable.JWPlayerView_jw_allow_cross_protocol_redirects);
            // Each nested config is built from the same attribute array, so all of them are always
            // non-null when this constructor is used.
            this.captions = new CaptionsConfig.Builder(styledAttributes).build();
            this.logo = new LogoConfig.Builder(styledAttributes).build();
            this.skin = new SkinConfig.Builder(styledAttributes).build();
            this.related = new RelatedConfig.Builder(styledAttributes).build();
            this.sharing = new SharingConfig.Builder(styledAttributes).build();
        }

        public Builder setFile(String file) {
            this.file = file;
            return this;
        }

        public Builder setImage(String image) {
            this.image = image;
            return this;
        }

        public Builder setControls(Boolean controls) {
            this.controls = controls;
            return this;
        }

        public Builder setDisplayDescription(Boolean displayDescription) {
            this.displayDescription = displayDescription;
            return this;
        }

        public Builder setDisplayTitle(Boolean displayTitle) {
            this.displayTitle = displayTitle;
            return this;
        }

        public Builder setMute(Boolean mute) {
            this.mute = mute;
            return this;
        }

        public Builder setNextUpDisplay(Boolean nextUpDisplay) {
            this.nextUpDisplay = nextUpDisplay;
            return this;
        }

        public Builder setPreload(Boolean preload) {
            this.preload = preload;
            return this;
        }

        public Builder setRepeat(Boolean repeat) {
            this.repeat = repeat;
            return this;
        }

        public Builder setNextUpOffset(Integer nextUpOffset) {
            this.nextUpOffset = nextUpOffset;
            return this;
        }

        public Builder setAutostart(Boolean autostart) {
            this.autostart = autostart;
            return this;
        }

        public Builder setStretching(String stretching) {
            this.stretching = stretching;
            return this;
        }

        public Builder setPlaylist(List<AdGroup> playlist) {
            this.playlist = playlist;
            return this;
        }

        public Builder setCaptions(CaptionsConfig captionsConfig) {
            this.captions = captionsConfig;
            return this;
        }

        public Builder setLogo(LogoConfig logoConfig) {
            this.logo = logoConfig;
            return this;
        }

        public Builder setSkin(SkinConfig skinConfig) {
            this.skin = skinConfig;
            return this;
        }

        public Builder setRelated(RelatedConfig relatedConfig) {
            this.related = relatedConfig;
            return this;
        }

        public Builder setSharing(SharingConfig sharingConfig) {
            this.sharing = sharingConfig;
            return this;
        }

        public Builder setAdvertising(AdBreak schedule) {
            this.advertising = schedule;
            return this;
        }

        public Builder setPlaybackRateSettings(PlaybackRateConfig playbackRateConfig) {
            this.playbackRateSettings = playbackRateConfig;
            return this;
        }

        public Builder setAllowCrossProtocolRedirects(Boolean allowCrossProtocolRedirects) {
            this.allowCrossProtocolRedirects = allowCrossProtocolRedirects;
            return this;
        }

        public Builder setUseTextureView(boolean useTextureView) {
            this.useTextureView = useTextureView;
            return this;
        }

        /**
         * May be called more than once; each call gives a new config sharing the builder's list
         * and nested objects.
         */
        public PlayerConfig build() {
            return new PlayerConfig(this);
        }
    }

    /**
     * Copies through AdGroup.copyList, the nested configs' copy constructors and AdBreak.copy, so
     * the copy does not use the original's playlist, nested config or ad break objects directly.
     */
    public PlayerConfig(final PlayerConfig config) {
        this.file = config.file;
        this.image = config.image;
        this.mute = config.mute;
        this.autostart = config.autostart;
        this.nextUpOffset = config.nextUpOffset;
        this.repeat = config.repeat;
        this.controls = config.controls;
        this.displayTitle = config.displayTitle;
        this.displayDescription = config.displayDescription;
        this.stretching = config.stretching;
        this.nextUpDisplay = config.nextUpDisplay;
        this.preload = config.preload;
        this.playlist = AdGroup.copyList(config.playlist);
        this.captions = config.captions != null ? new CaptionsConfig(config.captions) : null;
        this.logo = config.logo != null ? new LogoConfig(config.logo) : null;
        this.skin = config.skin != null ? new SkinConfig(config.skin) : null;
        this.related = config.related != null ? new RelatedConfig(config.related) : null;
        this.sharing = config.sharing != null ? new SharingConfig(config.sharing) : null;
        this.advertising = config.advertising != null ? config.advertising.copy() : null;
        // Assigned by reference, so both configs hold the same rate settings instance.
        this.playbackRateSettings = config.playbackRateSettings;
        this.allowCrossProtocolRedirects = config.allowCrossProtocolRedirects;
        this.useTextureView = config.useTextureView;
    }

    /**
     * Replaces the list without copying it; hasAdvertising and toJson read whatever list is set
     * here.
     */
    public void setPlaylist(List<AdGroup> playlist) {
        this.playlist = playlist;
    }

    public void setMute(Boolean mute) {
        this.mute = mute;
    }

    public void setCaptions(CaptionsConfig captions) {
        this.captions = captions;
    }

    /**
     * Same result as isAllowCrossProtocolRedirects, named after the JSON key
     * allowCrossProtocolRedirectsSupport.
     */
    public boolean isAllowCrossProtocolRedirectsSupport() {
        return isAllowCrossProtocolRedirects();
    }
}
