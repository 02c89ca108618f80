package co.valmera.app.data.model.student.dashboard;

import co.valmera.app.data.model.base.BatchBaseModel;

import java.util.ArrayList;

/**
 * A student's dashboard: the student's batches, how many tests have marks and the average score
 * in percent (null before the first marks).
 */
public class StudentDashboard {

    public ArrayList<BatchBaseModel> batches;
    public int testsTaken;
    /**
     * Boxed and possibly null, so unboxing it to a double without a check throws
     * NullPointerException.
     */
    public Double averagePercentage;

    public ArrayList<BatchBaseModel> getBatches() {
        return batches;
    }

    public int getTestsTaken() {
        return testsTaken;
    }

    public Double getAveragePercentage() {
        return averagePercentage;
    }
}
