package co.valmera.app.data.model.base;

public class StudentBaseModel {

    public int id;
    public String name;
    public int studentId;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getStudentId() {
        return studentId;
    }
}
