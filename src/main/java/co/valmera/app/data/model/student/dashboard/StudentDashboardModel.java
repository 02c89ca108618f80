/*
 * Gson wrapper whose studentDashboard field takes the answer's object of that name, or stays null
 * when the key is absent.
 */
package co.valmera.app.data.model.student.dashboard;

/**
 * The answer of GET students/dashboard.
 */
public class StudentDashboardModel {

    public StudentDashboard studentDashboard;

    public StudentDashboard getStudentDashboard() {
        return studentDashboard;
    }
}
