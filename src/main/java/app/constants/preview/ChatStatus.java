/*
 * Holds one page's preview in public fields that the fetcher fills, and plain getters read them
 * back.
 */
package app.constants.preview;

import java.util.ArrayList;
import java.util.List;

/**
 * A link preview: the page's title, description, address and images.
 */
public class ChatStatus {

    public String title;
    public String description;
    public String url;
    /**
     * Starts empty, not null, so callers can add to it or loop over it without a check.
     */
    public List<String> images = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getUrl() {
        return url;
    }

    public List getImages() {
        return images;
    }
}
