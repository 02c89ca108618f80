package co.valmera.app.data.model.tests.student;

/**
 * A student's result in a test: marks, rank among those who took it, and the solution's page.
 */
public class StudentTestStats {

    public Double scoredMarks;
    public Double maxMarks;
    public Integer rank;
    public Integer totalStudents;
    public String solutionUrl;

    public String getSolutionUrl() {
        return solutionUrl;
    }
}
