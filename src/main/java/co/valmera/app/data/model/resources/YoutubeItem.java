/*
 * Holds one video of a YouTube Data API videos lookup as Gson fills it. Each JSON object maps by
 * name onto the public fields, so the id, snippet and contentDetails objects land in nested
 * classes of the same shape. Nothing here parses the duration or checks the live state. Callers
 * compare liveBroadcastContent with a LIVE_VIDEO_OPTIONS value and read the medium thumbnail's
 * url.
 */
package co.valmera.app.data.model.resources;

import com.google.gson.annotations.SerializedName;

/**
 * One YouTube video as the Data API describes it: snippet (title, thumbnails, live state) and
 * content details (duration, ISO-8601 such as "PT1H2M3S").
 */
public class YoutubeItem {
    public String id;
    public Snippet snippet;
    public ContentDetails contentDetails;

    public Snippet getSnippet() {
        return snippet;
    }

    public ContentDetails getContentDetails() {
        return contentDetails;
    }

    /** The snippet's liveBroadcastContent values. */
    public enum LIVE_VIDEO_OPTIONS {
        LIVE("live"), UPCOMING("upcoming"), NONE("none");

        /**
         * The exact lowercase string the API sends in liveBroadcastContent, so callers match on
         * value rather than on the upper-case constant name.
         */
        public final String value;

        LIVE_VIDEO_OPTIONS(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    public static class Snippet {
        public String title;
        public Thumbnails thumbnails;
        public String liveBroadcastContent;

        public String getTitle() {
            return title;
        }

        public Thumbnails getThumbnails() {
            return thumbnails;
        }

        public String getLiveBroadcastContent() {
            return liveBroadcastContent;
        }
    }

    public static class Thumbnails {
        /**
         * Gson reads the JSON key "medium" into mediumVal; no field takes the other thumbnail
         * sizes, so they are dropped.
         */
        @SerializedName("medium")
        public Thumbnail mediumVal;

        public Thumbnail getMediumVal() {
            return mediumVal;
        }
    }

    public static class Thumbnail {
        public String url;

        public String getUrl() {
            return url;
        }
    }

    public static class ContentDetails {
        public String duration;

        public String getDuration() {
            return duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }
    }
}
