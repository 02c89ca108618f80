package co.valmera.app.data.model.batch.student;

import co.valmera.app.data.model.base.BatchBaseModel;
import co.valmera.app.data.model.batch.overview.Timing;

import java.util.ArrayList;

/**
 * One of a student's batches; the online-batch card reads it as the BatchBaseModel it is.
 */
public class StudentBatchList extends BatchBaseModel {

    public String tutorName;
    /**
     * Reuses the overview Timing, so days follow the same 0 to 6 numbering.
     */
    public ArrayList<Timing> timings;

    public String getTutorName() {
        return tutorName;
    }

    public ArrayList<Timing> getTimings() {
        return timings;
    }
}
