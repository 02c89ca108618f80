package co.valmera.app.data.model.videostore.course;

/**
 * The answer of GET v2/course/{courseId} as the older course detail page reads it.
 */
public class GetCourseDetailModel {

    public CourseData courseData;

    public static class CourseData {
        /**
         * Null when the answer has no courseDetailModel.
         */
        public CourseDetailModel courseDetailModel;
    }
}
