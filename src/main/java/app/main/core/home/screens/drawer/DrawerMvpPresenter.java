/*
 * Drawer presenter contract exposing the student, parent and tutor login details and the selected
 * child id that drawer item clicks pass to the deeplink router.
 */
package app.main.core.home.screens.drawer;

import co.valmera.app.data.model.login_signup_otp.ParentLoginDetails;
import co.valmera.app.data.model.login_signup_otp.StudentLoginDetails;
import co.valmera.app.data.model.login_signup_otp.TutorLoginDetails;

import app.home.ui.BaseView;
import app.home.ui.MvpView;

public interface DrawerMvpPresenter<V extends BaseView> extends MvpView<V> {

    StudentLoginDetails getStudentLoginDetails();

    ParentLoginDetails getParentLoginDetails();

    TutorLoginDetails getTutorLoginDetails();

    int getSelectedChildId();
}
