package co.valmera.app.data.model.videostore.contentupdates;

import java.util.ArrayList;

import co.valmera.app.data.model.videostore.content.ContentBaseModel;

/** A course's pending content updates (GET v2/course/content/updates/get/{courseId}). */
public class GetCourseUpdatesModel {
    public CourseUpdateBaseModel courseUpdateBaseModel;

    public static class CourseUpdateBaseModel {
        /**
         * Starts empty, so a missing key reads as no updates. An explicit JSON null still replaces
         * it with null.
         */
        public ArrayList<ContentBaseModel> contentUpdates = new ArrayList<>();
        public MetaData metaData;
    }

    public static class MetaData {
        public String lastModified;
        public Resources resources;
    }

    /** How many videos, files and tests the updates hold. */
    public static class Resources {
        /**
         * Boxed, so each count may be null when the server leaves it out.
         */
        public Integer videos;
        public Integer files;
        public Integer tests;
    }
}
