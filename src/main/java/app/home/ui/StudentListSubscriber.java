/*
 * Same shape as StudentListCallback: a Gson type token for a student list that also holds the
 * presenter it was given.
 */
package app.home.ui;

import co.valmera.app.data.model.base.StudentBaseModel;
import co.valmera.app.ui.base.BasePresenter;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Captures the generic type ArrayList&lt;StudentBaseModel&gt; for Gson.
 */
public class StudentListSubscriber extends TypeToken<ArrayList<StudentBaseModel>> {
    public final BasePresenter presenter;

    public StudentListSubscriber (BasePresenter presenter) {
        this.presenter = presenter;
    }
}
