package co.valmera.app.data.model.tests.student;

/**
 * {"studentTestStats": {...}}.
 */
public class StudentTestStatsModel {

    public StudentTestStats studentTestStats;

    public StudentTestStats getStudentTestStats() {
        return studentTestStats;
    }
}
