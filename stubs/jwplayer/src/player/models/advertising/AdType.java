/*
 * Stand-in for the JW Player Android SDK (served only from JW's own repository, with a licence
 * key): the ad clients, by the name the player's JSON gives them ("client").
 */
package player.models.advertising;

import org.json.JSONException;

public enum AdType {
    VAST("vast"), IMA("googima");

    public final String client;

    AdType(String client) {
        this.client = client;
    }

    public static AdType fromClient(String client) throws JSONException {
        for (AdType type : values()) {
            if (type.client.equalsIgnoreCase(client)) {
                return type;
            }
        }
        throw new JSONException("Unknown ad client: " + client);
    }
}
