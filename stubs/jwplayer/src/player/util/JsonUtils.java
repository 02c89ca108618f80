/*
 * Stand-in for the JW Player Android SDK (served only from JW's own repository, with a licence
 * key): its helper that turns a list of JSON-convertible parts into a JSON array.
 */
package player.util;

import java.util.List;

import org.json.JSONArray;

import video.player.sdk.util.JsonConvertible;

public final class JsonUtils {
    private JsonUtils() {
    }

    /** The parts' JSON in list order; null for a null list. */
    public static JSONArray toJsonArray(List<? extends JsonConvertible> list) {
        if (list == null) {
            return null;
        }
        JSONArray array = new JSONArray();
        for (JsonConvertible item : list) {
            array.put(item.toJson());
        }
        return array;
    }
}
