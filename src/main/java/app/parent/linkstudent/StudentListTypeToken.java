/*
 * Gson TypeToken subclass that carries ArrayList<StudentBaseModel>, so saveStudent can parse the
 * stored children JSON into that list type. It also keeps the presenter that created it.
 */
package app.parent.linkstudent;

import co.valmera.app.data.model.base.StudentBaseModel;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class StudentListTypeToken extends TypeToken<ArrayList<StudentBaseModel>> {
    public final SearchStudentPresenterImpl presenter;

    public StudentListTypeToken(SearchStudentPresenterImpl presenter) {
        this.presenter = presenter;
    }
}
