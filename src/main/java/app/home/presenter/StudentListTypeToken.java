/*
 * Gson type token whose subclass declaration captures ArrayList of StudentBaseModel, used to
 * decode a parent's stored children list.
 */
package app.home.presenter;

import co.valmera.app.data.model.base.StudentBaseModel;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class StudentListTypeToken extends TypeToken<ArrayList<StudentBaseModel>> {
    public final HomePresenterImpl presenter;

    public StudentListTypeToken(HomePresenterImpl presenter) {
        this.presenter = presenter;
    }
}
