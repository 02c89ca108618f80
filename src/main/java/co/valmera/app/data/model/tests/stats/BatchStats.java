package co.valmera.app.data.model.tests.stats;

import co.valmera.app.data.model.tests.TestSections;

import java.util.ArrayList;

/**
 * A batch test's results for its tutor: max marks (-1 while no marks were given), average, highest
 * and lowest marks, the sections, and each student's marks.
 */
public class BatchStats {

    /**
     * -1 until marks are given. The initializer also covers an answer that leaves the field out.
     */
    public int maxMarks = -1;
    /**
     * The three figures are nullable and may be null while no marks are given.
     */
    public Double averageMarks;
    public Double highestMarks;
    public Double lowestMarks;
    public ArrayList<TestSections> sections;
    public ArrayList<StudentMarks> studentMarks;

    public int getMaxMarks() {
        return maxMarks;
    }

    public Double getAverageMarks() {
        return averageMarks;
    }

    public Double getHighestMarks() {
        return highestMarks;
    }

    public Double getLowestMarks() {
        return lowestMarks;
    }

    public ArrayList<TestSections> getSections() {
        // Empty but never null. A missing list gives a fresh list, so additions to it are not
        // kept.
        return sections == null ? new ArrayList<>() : sections;
    }

    public ArrayList<StudentMarks> getStudentMarks() {
        // Empty but never null, with the same rule as getSections.
        return studentMarks == null ? new ArrayList<>() : studentMarks;
    }
}
