package app.homework.createupdate.create.inject;

import co.valmera.app.ui.base.BasePresenter;

import app.constants.rx.SchedulerProvider;
import app.data.DataManager;

import io.reactivex.disposables.CompositeDisposable;

/**
 * The add-homework screen's presenter: the form fragment has its own; this one only holds the view.
 */
public class AddHomeworkPresenterImpl<V extends AddHomeworkView> extends BasePresenter<V> implements AddHomeworkPresenter<V> {

    /**
     * Only hands the data manager, schedulers and disposables to BasePresenter. It adds no
     * behaviour of its own.
     */
    public AddHomeworkPresenterImpl(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }
}
