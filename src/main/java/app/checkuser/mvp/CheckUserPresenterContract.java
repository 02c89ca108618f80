/*
 * Presenter operations a check-user screen calls: number validation, a login-state query, and the
 * check-user request.
 */
package app.checkuser.mvp;

import app.home.ui.BaseView;
import app.home.ui.MvpView;

public interface CheckUserPresenterContract<V extends BaseView> extends MvpView<V> {

    boolean isValidMobile(String mobile);

    boolean isLoggedIn();

    void checkUser(String mobile, String password);

}
