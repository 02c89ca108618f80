/*
 * Wraps a single homework two levels deep. getHomeworkDetailData() returns null when it is unset,
 * so callers should check each level before using the HomeworkDetail.
 */
package co.valmera.app.data.model.homework;

/**
 * {homeworkDetailData: {homeworkDetail: {...}}}: one homework.
 */
public class HomeworkDetailModel {
    public HomeworkDetailData homeworkDetailData;

    public HomeworkDetailData getHomeworkDetailData() {
        return homeworkDetailData;
    }

    public static class HomeworkDetailData {
        public HomeworkDetail homeworkDetail;

        public HomeworkDetail getHomeworkDetail() {
            return homeworkDetail;
        }
    }
}
