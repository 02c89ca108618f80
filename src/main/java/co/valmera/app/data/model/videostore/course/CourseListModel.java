package co.valmera.app.data.model.videostore.course;

import java.util.ArrayList;

/**
 * The answer of GET v2/courses: one page of a store tab's courses and how many there are in all.
 */
public class CourseListModel {

    public CourseList courseList;

    public static class CourseList {
        public ArrayList<CourseBaseModel> courses;
        /**
         * The count across every page, not the size of this page's courses.
         */
        public int totalCount;
    }
}
