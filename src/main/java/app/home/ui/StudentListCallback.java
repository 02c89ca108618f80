/*
 * Pairs a presenter reference with the type token, so the list's element type survives erasure
 * when a student list is parsed.
 */
package app.home.ui;

import co.valmera.app.data.model.base.StudentBaseModel;
import co.valmera.app.ui.base.BasePresenter;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Captures the generic type ArrayList&lt;StudentBaseModel&gt; for Gson.
 */
public class StudentListCallback extends TypeToken<ArrayList<StudentBaseModel>> {
    public final BasePresenter presenter;

    public StudentListCallback(BasePresenter presenter) {
        this.presenter = presenter;
    }
}
