package co.valmera.app.data.model.videostore.course;

import java.util.ArrayList;

/**
 * A course on the older detail page: its batches, its price (totalPayableAmount in paise), whether
 * the user bought it (isPurchased 1 / 0), and its share, terms and receipt links.
 */
public class CourseDetailModel {

    public String name;
    public String description;
    /**
     * In paise. For example, 49900 is 499 rupees.
     */
    public long totalPayableAmount;
    /**
     * 1 means bought and 0 means not bought.
     */
    public int isPurchased;
    public String tncUrl;
    public String receiptUrl;
    public String shareUrl;
    public ArrayList<CourseDetailBatchModel> batches;

    public static class CourseDetailBatchModel {
        public String name;
        public String course;
        public String subject;
        public Tutor tutor;
        public Resources resources;
    }

    public static class Tutor {
        public String name;
        public String imageUrl;
    }

    public static class Resources {
        public Integer videos;
        public Integer files;
        public Integer tests;
    }
}
