package co.valmera.app.data.model.resources;

/**
 * One video resource of a batch or a free folder (a YouTube video: key is its video id).
 */
public class ResourceItem {
    public int id;
    /**
     * A bare video id, not a URL. Build watch or thumbnail links from it.
     */
    public String key;
    public String title;
    public String thumbnailUrl;
    /**
     * Kept as text as received. Nothing here parses it.
     */
    public String duration;
    public String createdAt;
    /**
     * AppConstants.STATUS value: YES when students do not see it (inactive).
     */
    public int isHidden;

    public int getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public String getTitle() {
        return title;
    }

    public String getDuration() {
        return duration;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public int getIsHidden() {
        return isHidden;
    }
}
