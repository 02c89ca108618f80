/*
 * Subclasses Gson's TypeToken so the full ArrayList<StudentBaseModel> type survives erasure when
 * the saved child list is parsed. It also holds the presenter that created it.
 */
package app.parent.linkstudent;

import co.valmera.app.data.model.base.StudentBaseModel;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public class SavedStudentsTypeToken extends TypeToken<ArrayList<StudentBaseModel>> {
    public final SearchStudentPresenterImpl presenter;
    public SavedStudentsTypeToken(SearchStudentPresenterImpl presenter) {
        this.presenter = presenter;
    }

}
