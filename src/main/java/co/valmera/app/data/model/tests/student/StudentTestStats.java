package co.valmera.app.data.model.tests.student;

import co.valmera.app.data.model.tests.TestSections;

import java.util.ArrayList;

/**
 * One student's result in a test: marks (null while none) of max marks, the batch's average and
 * highest, per-section marks; for a course test, the rank among those who took it and the solution's page.
 */
public class StudentTestStats {

    public String testName;
    public String testTime;
    public Double maxMarks;
    public Double scoredMarks;
    public Double averageMarks;
    public Double highestMarks;
    public ArrayList<TestSections> sections;
    /**
     * Boxed so it can be null outside a course test, together with totalStudents.
     */
    public Integer rank;
    public Integer totalStudents;
    public String solutionUrl;

    public String getTestName() {
        return testName;
    }

    public String getTestTime() {
        return testTime;
    }

    /**
     * Returns 0 when absent and drops any fraction. For example, 99.5 gives 99.
     */
    public int getMaxMarks() {
        return maxMarks == null ? 0 : maxMarks.intValue();
    }

    public Double getScoredMarks() {
        return scoredMarks;
    }

    public Double getAverageMarks() {
        return averageMarks;
    }

    public Double getHighestMarks() {
        return highestMarks;
    }

    public ArrayList<TestSections> getSections() {
        // Empty but never null.
        return sections == null ? new ArrayList<>() : sections;
    }

    public String getSolutionUrl() {
        return solutionUrl;
    }
}
