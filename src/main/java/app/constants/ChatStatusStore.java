package app.constants;

import app.constants.preview.ChatStatus;

import java.util.HashMap;
import java.util.Map;

/**
 * Link previews fetched so far, by URL, for the life of the process.
 */
public final class ChatStatusStore {

    public static ChatStatusStore instance;
    public final Map<String, ChatStatus> statuses = new HashMap<>();

    /**
     * Synchronized, so concurrent first calls share one store.
     */
    public static synchronized ChatStatusStore getInstance() {
        if (instance == null) instance = new ChatStatusStore();
        return instance;
    }

    /**
     * A URL never stored gives null, and so does one stored with a null status.
     */
    public synchronized ChatStatus get(String url) {
        return statuses.get(url);
    }

    public synchronized void setStatus(String url, ChatStatus status) {
        statuses.put(url, status);
    }
}
