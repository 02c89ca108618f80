package co.valmera.app.data.model.tests;

import co.valmera.app.data.model.base.TestBaseModel;

import java.util.ArrayList;

/**
 * The answer of GET tests/batches/{batchCode} (and the student's tests/details): a batch's tests,
 * ongoing and past.
 */
public class BatchTestModel {

    public BatchTests batchTests;

    public BatchTests getBatchTests() {
        return batchTests;
    }

    public static class BatchTests {

        /**
         * Unlike the StudentListModel getter, these return null when the answer omits a list.
         */
        public ArrayList<TestBaseModel> ongoingTests;
        public ArrayList<TestBaseModel> pastTests;

        public ArrayList<TestBaseModel> getOngoingTests() {
            return ongoingTests;
        }

        public ArrayList<TestBaseModel> getPastTests() {
            return pastTests;
        }
    }
}
