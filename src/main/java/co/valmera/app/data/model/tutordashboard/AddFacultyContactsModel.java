package co.valmera.app.data.model.tutordashboard;

public class AddFacultyContactsModel {
}
