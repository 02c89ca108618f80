package co.valmera.app.data.model.videostore.content;

/**
 * One item of a course folder: a folder, video, document or test (type), with its lock, the
 * player's keys, the test's attempts and marks, and in the updates list its action (add/delete).
 */
public class ContentBaseModel {
    public int id;
    public String name;
    public String description;
    public String url;
    public String vidKey;
    public String thumbnailUrl;
    public String watermarkUrl;
    /**
     * A numeric code for folder, video, document or test.
     */
    public int type;
    public String videoType;
    /**
     * Int flags, not booleans.
     */
    public int locked;
    public int isLockedForStudent;
    public String duration;
    public String format;
    /**
     * Set only for items in the updates list, where it says whether to add or delete.
     */
    public String actionType;
    /**
     * The counts of what a folder holds. They mean something only when the item is a folder.
     */
    public ContentFolderResourceModel contentFolderResourceModel;
    /**
     * A string, unlike the int id.
     */
    public String testId;
    public int isTestNative;
    public String cmsAccessToken;
    public String testUrl;
    public int totalAttempts;
    public int numberOfAttemptsRemaining;
    /**
     * Boxed so that a test not yet attempted can carry null marks.
     */
    public Double scoredMarks;
    public Double maxMarks;

    /** What a folder holds. */
    public static class ContentFolderResourceModel {
        public int videos;
        public int files;
        public int tests;
    }
}
