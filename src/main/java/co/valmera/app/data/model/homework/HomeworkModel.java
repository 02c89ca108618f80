/*
 * Wraps the homework list one level down. getHomeworks() falls back to an empty list, but
 * homeworkData itself stays null until it is set.
 */
package co.valmera.app.data.model.homework;

import java.util.ArrayList;

/**
 * {homeworkData: {homeworks: [...]}}: a page of a batch's homework.
 */
public class HomeworkModel {
    public HomeworkData homeworkData;

    public HomeworkData getHomeworkData() {
        return homeworkData;
    }

    public static class HomeworkData {
        public ArrayList<HomeworkDetail> homeworks;

        public ArrayList<HomeworkDetail> getHomeworks() {
            return homeworks != null ? homeworks : new ArrayList<>();
        }
    }
}
