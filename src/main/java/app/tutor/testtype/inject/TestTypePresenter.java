/*
 * Fetches the batch list and a batch's students through the DataManager. Each call subscribes on
 * the io scheduler and delivers to the attached view on the ui scheduler, and the progress dialog
 * shown for the call is dismissed on either outcome. Failures go to handleCommonError under a tag,
 * and onRetry maps the tag back to the call. Student loads carry their batch code and test id in a
 * Bundle so a retry can repeat them, while batch loads need no arguments.
 */
package app.tutor.testtype.inject;

import android.os.Bundle;

import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import app.data.DataManager;

import app.constants.rx.SchedulerProvider;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class TestTypePresenter<V extends TestTypeMvpView> extends BasePresenter<V> implements TestTypeMvpPresenter<V> {

    @Inject
    public TestTypePresenter(DataManager dataManager, SchedulerProvider schedulerProvider,
                             CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    public void loadBatches() {
        getMvpView().showProgressDialog();
        getCompositeDisposable().add(getDataManager().getBatchesList(getDataManager().getAccessToken(), null, null)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(batchesBaseResponse -> {
                    if (!isViewAttached()) return;
                    getMvpView().dismissDialog();
                    getMvpView().showBatches(batchesBaseResponse.getData());
                }, throwable -> {
                    if (!isViewAttached()) return;
                    getMvpView().dismissDialog();
                    // A retry under Batches_API just calls loadBatches, which takes no arguments,
                    // so no bundle is stored.
                    handleCommonError((RetrofitException) throwable, null, "Batches_API");
                }));
    }


    @Override
    public void onRetry(Bundle params, String flag) {
        // A null flag throws here.
        if(flag.equals("Batches_API")) {
            loadBatches();
        } else if (flag.equals("Students_API")) {
            // These keys must match the ones written in loadStudents' error handler.
            loadStudents(params.getString("param_batch_code"), params.getInt("param_test_id"));
        }
    }

    @Override
    public void loadStudents(String batchCode, Integer testId) {
        getMvpView().showProgressDialog();
        getCompositeDisposable().add(getDataManager().getStudentsList(getDataManager().getAccessToken(), batchCode, testId)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(batchesBaseResponse -> {
                    // Results arriving after the view has detached are dropped without touching
                    // it.
                    if (!isViewAttached()) return;
                    getMvpView().dismissDialog();
                    getMvpView().showStudents(batchesBaseResponse.getStudentsList());
                }, throwable -> {
                    if (!isViewAttached()) return;
                    getMvpView().dismissDialog();
                    Bundle bundle = new Bundle();
                    bundle.putString("param_batch_code", batchCode);
                    // testId is stored as a primitive int, and getInt in onRetry boxes it back
                    // into an Integer.
                    bundle.putInt("param_test_id", testId);
                    handleCommonError((RetrofitException) throwable, bundle, "Students_API");
                }));
    }
    }
