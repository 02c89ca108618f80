package co.valmera.app.data.model.batch.student;

import co.valmera.app.data.model.base.BatchBaseModel;

/**
 * One of a student's batches; the online-batch card reads it as the BatchBaseModel it is.
 */
public class StudentBatchList extends BatchBaseModel {
}
