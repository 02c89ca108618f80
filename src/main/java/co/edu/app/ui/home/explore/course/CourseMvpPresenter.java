package co.edu.app.ui.home.explore.course;

import app.home.ui.MvpView;

/**
 * Presenter contract of the explore courses screen.
 */
public interface CourseMvpPresenter<V extends CourseMvpView> extends MvpView<V> {
}
