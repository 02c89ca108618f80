package app.homework.studenthw;

import co.valmera.app.ui.base.BasePresenter;

import app.constants.rx.SchedulerProvider;
import app.data.DataManager;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The per-student homework screen's presenter: the screen shows what it is handed; this only holds
 * the view.
 */
public class StudentHwPresenterImpl<V extends StudentHwView> extends BasePresenter<V> implements StudentHwPresenter<V> {

    /**
     * Only hands the data manager, schedulers and disposables to BasePresenter. It adds no
     * behaviour of its own.
     */
    public StudentHwPresenterImpl(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }
}
