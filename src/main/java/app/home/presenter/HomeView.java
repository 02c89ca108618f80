/*
 * Callbacks the home presenter invokes on the ui scheduler with fetched user details, the survey
 * hash and the force-update decision.
 */
package app.home.presenter;

import co.valmera.app.data.model.base.ForceUpdateModel;
import co.valmera.app.data.model.login_signup_otp.UserLoginDetails;

import app.main.core.home.screens.drawer.DrawerMvpView;

public interface HomeView extends DrawerMvpView {

    void onDetailsLoaded();

    void showLoginDetails(UserLoginDetails loginDetails);

    void showSurveyHash(String surveyHash);

    void showForceUpdate(ForceUpdateModel.ForceUpdate forceUpdate);
}
