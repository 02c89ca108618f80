package co.valmera.app.data.model.batch.overview;

public class BatchDetailsModel {
}
