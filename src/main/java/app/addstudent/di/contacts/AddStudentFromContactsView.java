/*
 * View contract the contacts presenter calls back: it supplies the activity, batch id and country
 * code used to build requests, and receives messages, rejected contacts and completion events.
 */
package app.addstudent.di.contacts;

import co.valmera.app.data.model.base.StudentBaseModel;
import co.valmera.app.ui.base.BaseActivity;

import app.home.ui.BaseView;

import java.util.ArrayList;

public interface AddStudentFromContactsView extends BaseView {
    BaseActivity getActivity();

    String getBatchId();


    void showInvalidContacts(ArrayList<StudentBaseModel> students);

    String getCountryCode();

    void onStudentsAdded();

    void onParentAdded();

    void showMessage(String message);

}
