package co.valmera.app.data.model.tests;

/** The answer to creating a batch test: {createTest: {batchTestId}}. */
public class CreateTestOkModel {

    /**
     * Null when the answer has no createTest object.
     */
    public CreateTest createTest;

    public CreateTest getCreateTest() {
        return createTest;
    }

    public static class CreateTest {

        /**
         * Stays 0 when the answer has no batchTestId, since the field is a primitive int.
         */
        public int batchTestId;

        public int getBatchTestId() {
            return batchTestId;
        }
    }
}
