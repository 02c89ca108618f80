/*
 * Decides whether a player config uses a given ad type, checking the config-level ad break first
 * and then the first ad of the first playlist item that carries ads. With neither present, or with
 * no match, the answer is false.
 */
package license.check;

import player.config.PlayerConfig;
import video.player.sdk.model.ads.Ad;
import player.models.advertising.AdBreak;
import player.models.advertising.AdType;
import app.media.AdGroup;

import java.util.List;

public final class AdTypeMatcher {
    public static boolean matchesAdType(PlayerConfig config, AdType adType) {
        List<AdGroup> playlist = config.getPlaylist();

        AdBreak adBreak = config.getAdvertising();
        // A matching config-level break returns true at once, while a non-matching or absent one
        // falls through to the playlist check.
        if (adBreak != null && adBreak.getAdType() == adType) {
            return true;
        }

        if (playlist != null) {
            // Only the first playlist item that has ads decides the result
            for (AdGroup playlistItem : playlist) {
                if (playlistItem.getAds() != null && playlistItem.getAds().size() > 0) {
                    Ad instreamAd = (Ad) playlistItem.getAds().get(0);
                    return instreamAd != null && instreamAd.getAdType() == adType;
                }
            }
        }


        return false;
    }
}
