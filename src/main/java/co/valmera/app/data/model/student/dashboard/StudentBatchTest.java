package co.valmera.app.data.model.student.dashboard;

/**
 * One test of a batch on the student's dashboard: its time (date_format_Z_gmt) and the student's
 * marks (null while none are given).
 */
public class StudentBatchTest {

    public String testName;
    public String testTime;
    /**
     * Boxed so that a test without marks stays null rather than reading as 0. Unbox only after a
     * null check.
     */
    public Double scoredMarks;
    public Double maxMarks;

    public String getTestName() {
        return testName;
    }

    public String getTestTime() {
        return testTime;
    }

    public Double getScoredMarks() {
        return scoredMarks;
    }

    public Double getMaxMarks() {
        return maxMarks;
    }
}
