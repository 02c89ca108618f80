/*
 * Declares the tutor dashboard's queries for status, name and image, and the call that loads the
 * dashboard.
 */
package tutor.dashboard.mvp;

import app.home.ui.MvpView;

public interface DashboardMvpPresenter<V extends DashboardMvpView> extends MvpView<V> {
    boolean isTutorActive();

    String getTutorName();

    void fetchTutorDashboard();

    String getTutorImageUrl();
}
