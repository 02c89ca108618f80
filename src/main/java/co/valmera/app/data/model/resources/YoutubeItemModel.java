package co.valmera.app.data.model.resources;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The YouTube Data API's answer to a videos lookup: the videos found (none for an unknown id).
 */
public class YoutubeItemModel {
    /**
     * Check for null and for an empty list before reading the first video.
     */
    @SerializedName("items")
    public List<YoutubeItem> youtubeItems;

    public List<YoutubeItem> getYoutubeItems() {
        return youtubeItems;
    }
}
