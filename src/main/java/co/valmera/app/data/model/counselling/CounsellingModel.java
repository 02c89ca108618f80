package co.valmera.app.data.model.counselling;

public class CounsellingModel {
}
