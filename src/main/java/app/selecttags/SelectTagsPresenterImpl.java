/*
 * Creates a tag on the server and reports the outcome to the select-tags view. addTag shows a
 * progress dialog and sends a JSON body holding the name through the data manager. The request
 * runs on the io scheduler, and the reply is handled on the ui scheduler. The subscription joins
 * the shared composite disposable. On failure, the name is put in a bundle under a tag, and
 * retryApi reads it back to repeat the same call.
 */
package app.selecttags;

import android.os.Bundle;

import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import app.data.DataManager;

import app.constants.rx.SchedulerProvider;

import com.google.gson.JsonObject;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class SelectTagsPresenterImpl<V extends SelectTagsView> extends BasePresenter<V> implements SelectTagsPresenter<V> {

    @Inject
    public SelectTagsPresenterImpl(DataManager dataManager,
                            SchedulerProvider schedulerProvider,
                            CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void retryApi(Bundle args, String apiTag) {
        // Only the add-tag tag is handled here. The name is read with the same bundle key that the
        // error path of addTag writes.
        if (apiTag.equals("Add_Category_API")) {
            addTag(args.getString("PARAM_NAME"));
        }
    }

    @Override
    public void addTag(final String tag) {
        getView().showProgressDialog();
        getCompositeDisposable().add(getDataManager().createTag(getDataManager().getAccessToken(), createParams(tag))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(nameIdDataResponse -> {
                    // The reply can arrive after the view has detached, so it is dropped in that
                    // case.
                    if(!isViewAttached()) return;
                    getView().dismissDialog();
                    getView().onTagAdded(nameIdDataResponse.getTag().getNameId());
                    getView().onRetry();
                }, throwable -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    Bundle args = new Bundle();
                    args.putString("PARAM_NAME", tag);
                    handleError((RetrofitException) throwable, args, "Add_Category_API");
                    getView().dismissDialog();
                }));
    }

    public final JsonObject createParams(String name){
        JsonObject params = new JsonObject();
        params.addProperty("name", name);
        return params;
    }
}
