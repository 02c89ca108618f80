package co.edu.app.ui.home.explore.course;

import app.home.ui.BaseView;

/**
 * View contract of the explore courses screen.
 */
public interface CourseMvpView extends BaseView {
}
