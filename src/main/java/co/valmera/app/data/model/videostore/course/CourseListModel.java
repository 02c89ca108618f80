package co.valmera.app.data.model.videostore.course;

public class CourseListModel {
}
