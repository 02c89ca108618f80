/*
 * Nests one page of videos two levels deep: counsellingData holds videosList, and each entry in it
 * is a title and a URL.
 */
package co.valmera.app.data.model.counselling;

import java.util.ArrayList;

/**
 * The answer of GET v2/changemakers: one page of counselling ("champions") videos.
 */
public class CounsellingModel {

    public CounsellingData counsellingData;

    public CounsellingData getCounsellingData() {
        return counsellingData;
    }

    public static class CounsellingData {
        public ArrayList<CounsellingVideo> videosList;

        public ArrayList<CounsellingVideo> getVideosList() {
            return videosList;
        }
    }

    /**
     * Both fields are public and have no getters, so callers read title and url directly.
     */
    public static class CounsellingVideo {
        public String title;
        public String url;
    }
}
