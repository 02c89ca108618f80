package co.valmera.app.data.model.student.dashboard;

import java.util.ArrayList;

/**
 * The answer of GET students/dashboard/batches/{batchCode}: the tests of one batch.
 */
public class StudentBatchTestModel {

    /**
     * Null if the answer omits it. The getter does not replace it.
     */
    public ArrayList<StudentBatchTest> testsList;

    public ArrayList<StudentBatchTest> getTestsList() {
        return testsList;
    }
}
