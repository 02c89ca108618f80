/*
 * Stand-in for the JW Player Android SDK (served only from JW's own repository, with a licence
 * key): the advertising setup of the player or of a playlist item, by its ad client.
 */
package player.models.advertising;

import video.player.sdk.util.JsonConvertible;

public abstract class AdBreak implements JsonConvertible {
    private final AdType adType;

    protected AdBreak(AdType adType) {
        this.adType = adType;
    }

    public AdType getAdType() {
        return adType;
    }

    public abstract AdBreak copy();
}
