/*
 * Sign-up presenter contract: one call carries every registration field, Facebook credentials and
 * image URL included.
 */
package app.signup;

import app.home.ui.BaseView;
import app.home.ui.MvpView;

public interface SignupMvpPresenter<V extends BaseView> extends MvpView<V> {

    void signUp(int userType, String name, String mobile, String email, String otp, String facebookUserId,
                String facebookToken, String url);
}
