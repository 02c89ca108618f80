/*
 * View contract for the create/update screen; it receives the batch's student list and short toast
 * messages from the presenter.
 */
package app.homework.createupdate.inject;

import co.valmera.app.data.model.base.StudentBaseModel;

import app.home.ui.BaseView;

import java.util.ArrayList;

public interface HomeworkCreateUpdateView extends BaseView {
    void showStudents(ArrayList<StudentBaseModel> models);

    void showToast(String message);
}
