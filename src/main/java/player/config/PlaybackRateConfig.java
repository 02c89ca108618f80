/*
 * Describes playback-rate controls either as an on/off flag or as a list of rates, built from JSON
 * by fromJson through the Factory. A rates list always turns the controls on. The playbackRates
 * key takes precedence over playbackRateControls, and an object with neither key gives null.
 */
package player.config;

import org.json.JSONArray;
import org.json.JSONObject;

public class PlaybackRateConfig {

    public boolean enabled;
    public JSONArray rates;

    /**
     * Flag-only form, in which rates stays null.
     */
    public PlaybackRateConfig(boolean playbackRateControls) {
        enabled = playbackRateControls;
    }

    public PlaybackRateConfig(JSONArray rates) {
        this.rates = rates;
        enabled = true;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public JSONArray getRates() {
        return rates;
    }

    public static PlaybackRateConfig fromJson(JSONObject object) {
        if (object.has("playbackRates")) {
            // optJSONArray returns null when the value is not an array, so "playbackRates": 2
            // yields an enabled config with null rates.
            JSONArray playbackRates = object.optJSONArray("playbackRates");
            return Factory.create(playbackRates);
        } else if (object.has("playbackRateControls")) {
            boolean playbackRateControls = object.optBoolean("playbackRateControls");
            return Factory.create(playbackRateControls);
        }
        return null;
    }

    public static class Factory {

        public static PlaybackRateConfig create(JSONArray rates) {
            return new PlaybackRateConfig(rates);
        }

        public static PlaybackRateConfig create(boolean playbackRateControls) {
            return new PlaybackRateConfig(playbackRateControls);
        }

    }
}
