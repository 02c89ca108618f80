package co.valmera.app.ui.tutor.batchdetails.students;

import co.valmera.app.data.model.base.StudentBaseModel;

/**
 * The name under which the students list hands out its request answers; StudentsAdapter calls it.
 */
public final class BatchStudentsAdapter {

    /**
     * Only holds the listener type; the private constructor keeps it from being created.
     */
    private BatchStudentsAdapter() {
    }

    /** A tutor's answer to a student's request to join the batch. */
    public interface OnStudentAcceptRejectListener {

        void onStudentAccepted(StudentBaseModel student);

        void onStudentRejected(StudentBaseModel student);
    }
}
