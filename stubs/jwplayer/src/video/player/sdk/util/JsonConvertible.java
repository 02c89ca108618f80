/*
 * Stand-in for the JW Player Android SDK (served only from JW's own repository, with a licence
 * key): its interface for parts that turn into the JSON the player's runtime reads.
 */
package video.player.sdk.util;

import org.json.JSONObject;

public interface JsonConvertible {
    JSONObject toJson();
}
