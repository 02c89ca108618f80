/*
 * Holds a batch overview as one nested object. The outer class only wraps batchDetails, and
 * BatchDetails carries the batch's codes and names, its weekly timings, its students, the
 * attendance totals, the latest announcement and the co-owners. The nested parts reuse
 * StudentBaseModel, NoticeHistory and GetTutorsModel.Tutor. Only batchStudyMaterialUrl has a
 * setter; every other field is read through a getter or the public field.
 */
package co.valmera.app.data.model.batch.overview;

import co.valmera.app.data.model.base.StudentBaseModel;
import co.valmera.app.data.model.caretaker.GetTutorsModel;
import co.valmera.app.data.model.notices.history.NoticeHistory;

import java.util.ArrayList;

/**
 * A batch's overview: {"batchDetails": {...}}.
 */
public class BatchDetailsModel {

    public BatchDetails batchDetails;

    /**
     * Null until something assigns it, so callers check it before reading details.
     */
    public BatchDetails getBatchDetails() {
        return batchDetails;
    }

    /**
     * The batch with its weekly timings, students, attendance totals, last announcement and
     * study-material link; tutorId is the batch's creator.
     */
    public static class BatchDetails {
        public String batchCode;
        public String name;
        public String courseName;
        public String subjectName;
        public int tutorId;
        public String batchStudyMaterialUrl;
        /**
         * None of the lists here is initialized, so timings, students and coowners stay null when
         * not filled and callers check them before iterating.
         */
        public ArrayList<Timing> timings;
        /** The subject's id and the start date (yyyy-MM-dd), for editing the batch. */
        public int subjectId;
        public String batchStartTS;
        public ArrayList<StudentBaseModel> students;
        /**
         * The attendance totals are plain ints and read 0 when not filled, so a missing value
         * looks the same as a real zero.
         */
        public int totalPresent;
        public int totalAbsent;
        public NoticeHistory lastAnnouncement;
        /** The tutors who co-own the batch. */
        public ArrayList<GetTutorsModel.Tutor> coowners;

        public String getBatchCode() {
            return batchCode;
        }

        public String getName() {
            return name;
        }

        public String getCourseName() {
            return courseName;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public int getTutorId() {
            return tutorId;
        }

        public String getBatchStudyMaterialUrl() {
            return batchStudyMaterialUrl;
        }

        /**
         * The only setter in BatchDetails.
         */
        public void setBatchStudyMaterialUrl(String batchStudyMaterialUrl) {
            this.batchStudyMaterialUrl = batchStudyMaterialUrl;
        }

        public int getSubjectId() {
            return subjectId;
        }

        public String getBatchStartTS() {
            return batchStartTS;
        }

        public ArrayList<Timing> getTimings() {
            return timings;
        }

        public ArrayList<StudentBaseModel> getStudents() {
            return students;
        }

        public int getTotalPresent() {
            return totalPresent;
        }

        public int getTotalAbsent() {
            return totalAbsent;
        }

        public NoticeHistory getLastAnnouncement() {
            return lastAnnouncement;
        }

        public ArrayList<GetTutorsModel.Tutor> getCoowners() {
            return coowners;
        }
    }
}
