/*
 * View callbacks the student search presenter uses to show search results and report a successful
 * link.
 */
package app.parent.linkstudent;

import co.valmera.app.data.model.base.StudentBaseModel;

import app.home.ui.BaseView;

import java.util.ArrayList;

public interface SearchStudentView extends BaseView {

    void showStudents(ArrayList<StudentBaseModel> data);

    void showLinkSuccess();
}
