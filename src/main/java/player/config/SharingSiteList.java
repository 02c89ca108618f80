/*
 * A mutable string list that starts with three sharing site names.
 */
package player.config;

import java.util.ArrayList;

public final class SharingSiteList extends ArrayList<String> {

    public SharingSiteList() {
        super();
        add("facebook");
        add("twitter");
        add("email");
    }
}
