/*
 * View callbacks for the parent edit screen: show the saved profile, close.
 */
package app.ui.tutor.editstudentparent.mvp;

import app.home.ui.BaseView;

public interface EditStudentParentView extends BaseView {

    void showUpdatedProfile(String name, String mobile);

    void closeScreen();

}
