package co.valmera.app.data.model.parent.searchstudent;

import co.valmera.app.data.model.base.StudentBaseModel;

import java.util.ArrayList;

public class SearchStudentModel {

    public ArrayList<StudentBaseModel> studentsList;

    public ArrayList<StudentBaseModel> getStudentsList() {
        return studentsList;
    }
}
