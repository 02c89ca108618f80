/*
 * Creates courses and subjects on the server for the selection screen. addCourse and addSubject
 * follow one flow: show a progress dialog, post a small JSON body with the access token on the io
 * scheduler, and handle the reply on the ui scheduler. The subscription is kept in the shared
 * composite disposable. Success hands the first returned option to the view, and failure saves the
 * name and id in a Bundle for onRetry.
 */
package app.ui.selectitem.di;

import android.os.Bundle;

import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import app.data.DataManager;
import app.constants.rx.SchedulerProvider;

import com.google.gson.JsonObject;

import javax.inject.Inject;

public class SelectItemPresenter<V extends SelectItemMvpView> extends BasePresenter<V> implements SelectItemMvpPresenter<V> {

    @Inject
    public SelectItemPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, io.reactivex.disposables.CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void addCourse(String name, int catId) {
        getMvpView().showProgressDialog();
        getCompositeDisposable().add(getDataManager()
                .addTutorCourse(getDataManager().getAccessToken(), createCourseRequest(name, catId))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    getMvpView().dismissDialog();
                    // Only the first entry of the response list is passed on as the new option,
                    // followed by onCourseAdded.
                    getMvpView().onOptionAdded(response.getList().get(0));
                    getMvpView().onCourseAdded();
                }, throwable -> {
                    if (!isViewAttached()) {
                        return;
                    }

                    // onRetry reads back PARAM_NAME, PARAM_ID and the tag, so these keys must stay
                    // in step with it.
                    Bundle bundle = new Bundle();
                    bundle.putString("PARAM_NAME", name);
                    bundle.putInt("PARAM_ID", catId);

                    handleError(((RetrofitException) throwable), bundle, "Add_Course_API");
                    getMvpView().dismissDialog();
                }));
    }

    @Override
    public void addSubject(String name, int catId) {
        getMvpView().showProgressDialog();
        getCompositeDisposable().add(getDataManager()
                .addTutorSubject(getDataManager().getAccessToken(), createSubjectRequest(name, catId))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    getMvpView().dismissDialog();
                    getMvpView().onOptionAdded(response.getList().get(0));
                    getMvpView().onSubjectAdded();
                }, throwable -> {
                    if (!isViewAttached()) {
                        return;
                    }

                    Bundle bundle = new Bundle();
                    bundle.putString("PARAM_NAME", name);
                    bundle.putInt("PARAM_ID", catId);

                    handleError(((RetrofitException) throwable), bundle, "Add_Subject_API");
                    getMvpView().dismissDialog();
                }));
    }

    /**
     * catId is sent as categoryId. For example, name Physics with 3 gives a name of Physics and a
     * categoryId of 3.
     */
    public final JsonObject createCourseRequest(String name, int catId) {
        JsonObject jsonObject = new JsonObject();

        jsonObject.addProperty("name", name);
        jsonObject.addProperty("categoryId", catId);

        return jsonObject;
    }

    /**
     * Same shape as the course body, but the id goes under courseId, so for a subject catId is a
     * course id.
     */
    public final JsonObject createSubjectRequest(String name, int catId) {
        JsonObject jsonObject = new JsonObject();

        jsonObject.addProperty("name", name);
        jsonObject.addProperty("courseId", catId);

        return jsonObject;
    }

    @Override
    public void onRetry(Bundle extras, String tag) {
        // A tag matching neither case does nothing. A matching tag repeats the call with the saved
        // name and id.
        switch (tag) {
            case "Add_Course_API":
                addCourse(extras.getString("PARAM_NAME"), extras.getInt("PARAM_ID"));
                break;

            case "Add_Subject_API":
                addSubject(extras.getString("PARAM_NAME"), extras.getInt("PARAM_ID"));
                break;
        }
    }
}
