/*
 * Holds a student's batches in two lists, classroom batches and online batches, under
 * studentBatchList, both of StudentBatchList items.
 */
package co.valmera.app.data.model.batch.student;

import java.util.ArrayList;

/**
 * A student's batches: {"studentBatchList": {"batchesList": [...], "onlineBatchList": [...]}}.
 */
public class StudentBatchListModel {

    public StudentBatchListData studentBatchList;

    public StudentBatchListData getStudentBatchList() {
        return studentBatchList;
    }

    public static class StudentBatchListData {
        /**
         * Neither list is initialized, so either one stays null when not filled and callers check
         * it before iterating.
         */
        public ArrayList<StudentBatchList> batchesList;
        public ArrayList<StudentBatchList> onlineBatchList;

        public ArrayList<StudentBatchList> getBatchesList() {
            return batchesList;
        }

        public ArrayList<StudentBatchList> getOnlineBatchList() {
            return onlineBatchList;
        }
    }
}
