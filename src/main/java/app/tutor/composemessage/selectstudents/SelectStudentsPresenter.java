/*
 * Presenter for the student selection screen with no behaviour of its own: it only forwards the
 * injected data manager, scheduler provider and disposable container to BasePresenter.
 */
package app.tutor.composemessage.selectstudents;

import co.valmera.app.ui.base.BasePresenter;
import co.valmera.app.ui.tutor.composemessage.selectstudents.SelectStudentFromBatchesView;

import app.data.DataManager;

import app.constants.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class SelectStudentsPresenter<V extends SelectStudentFromBatchesView> extends BasePresenter<V> implements SelectStudentsMvpPresenter<V> {

    /**
     * Built by the injection framework, which supplies all three dependencies.
     */
    @Inject
    public SelectStudentsPresenter(DataManager dataManager, SchedulerProvider schedulerProvider,
                                 CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }
}
