package co.valmera.app.data.model.homework;

public class HomeworkDetailModel {
}
