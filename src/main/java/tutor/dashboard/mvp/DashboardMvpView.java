/*
 * View contract for the dashboard screen, which receives the loaded dashboard model to display.
 */
package tutor.dashboard.mvp;

import co.valmera.app.data.model.tutordashboard.TutorDashboardModel;

import app.home.ui.BaseView;

public interface DashboardMvpView extends BaseView {
    void showDashboard(TutorDashboardModel elements);
}
