/*
 * Holds one homework with its attachments and the students it was given to. The two list getters
 * never return null: when a list is missing they return an empty one, so callers can loop without
 * a null check. Completion is stored as an int per student and read as a boolean.
 */
package co.valmera.app.data.model.homework;

import java.util.ArrayList;

/**
 * A homework of a batch: what to do, when it is due (epoch millis), its attachments and the
 * students it was given to, each with whether they completed it.
 */
public class HomeworkDetail {
    public int id;
    public String batchCode;
    public String title;
    public String description;
    public long submissionDate;
    public int sendSMS;
    public ArrayList<Attachment> attachments;
    public ArrayList<Student> students;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public long getSubmissionDate() {
        return submissionDate;
    }

    public ArrayList<Attachment> getAttachments() {
        // When the field is null, a new empty list is built on every call, so anything added to
        // that list is not kept on the homework.
        return attachments != null ? attachments : new ArrayList<>();
    }

    public ArrayList<Student> getStudents() {
        return students != null ? students : new ArrayList<>();
    }

    public static class Attachment {
        public String fileName;
        public String url;
        public String format;

        public String getFileName() {
            return fileName;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class Student {
        public int studentId;
        public String name;
        public int isCompleted;

        public int getStudentId() {
            return studentId;
        }

        public String getName() {
            return name;
        }

        /**
         * Only the value 1 counts as completed; 0, 2 or -1 all read as false.
         */
        public boolean isCompleted() {
            return isCompleted == 1;
        }
    }
}
