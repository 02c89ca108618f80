package app.parent.linkstudent;

import co.valmera.app.data.model.base.StudentBaseModel;

import e.f.d.c.a_2;

import java.util.ArrayList;

/**
 * Carries the ArrayList of StudentBaseModel generic type for parsing saved children.
 */
public class SavedStudentsTypeToken extends a_2<ArrayList<StudentBaseModel>> {
    public final SearchStudentPresenterImpl presenter;
    public SavedStudentsTypeToken(SearchStudentPresenterImpl presenter) {
        this.presenter = presenter;
    }

}
