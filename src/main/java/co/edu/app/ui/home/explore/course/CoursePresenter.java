package co.edu.app.ui.home.explore.course;

import co.valmera.app.ui.base.BasePresenter;

import app.constants.rx.SchedulerProvider;
import app.data.DataManager;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

/**
 * Presenter of the explore courses screen: the session and data layer of every presenter, nothing more yet.
 */
public class CoursePresenter<V extends CourseMvpView> extends BasePresenter<V> implements CourseMvpPresenter<V> {

    /**
     * Dagger builds this through the constructor. All three arguments go unchanged to
     * BasePresenter, which holds the presenter's state.
     */
    @Inject
    public CoursePresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }
}
