package co.valmera.app.data.model.batch.student;

public class StudentBatchListModel {
}
