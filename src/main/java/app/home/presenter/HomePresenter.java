/*
 * Contract for the home screen presenter: login state, stored user and tab position, the
 * auto-login flag, and the user-details, survey-hash and force-update requests whose results go
 * back to a HomeView.
 */
package app.home.presenter;

import co.valmera.app.data.model.base.UserBaseModel;

import app.main.core.home.screens.drawer.DrawerMvpPresenter;

public interface HomePresenter<V extends HomeView> extends DrawerMvpPresenter<V> {

    boolean isLoggedIn();

    @Override
    UserBaseModel getUser();

    void setAutoLogin(boolean autoLogin);

    void setTabPosition(int tabPosition);

    void fetchUserDetails();

    void requestSurveyHash(String orgCode);

    void requestForceUpdate(String orgCode, String versionName);

    String getStudentId();

    int getTabPosition();
}
