package co.valmera.app.data.model.videostore.contentupdates;

public class GetCourseUpdatesModel {
}
