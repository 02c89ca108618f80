package co.valmera.app.data.model.batch.list;

public class BatchListModel {
}
