package studymaterial.newfolder;

import co.valmera.app.data.model.base.BaseResponseModel;
import co.valmera.app.data.model.base.NameId;
import co.valmera.app.data.model.notices.history.Attachment;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.base.BasePresenter;

import app.constants.rx.SchedulerProvider;
import app.data.DataManager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

import java.io.IOException;
import java.util.ArrayList;

import retrofit2.Response;

/**
 * Loads the categories (tags) a folder can carry and saves a new folder:
 * POST v2/folders with its name, categories and uploaded files.
 */
public class NewFolderPresenter<V extends NewFolderMvpView> extends BasePresenter<V> implements NewFolderRequest<V> {

    public NewFolderPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void loadCategories() {
        getMvpView().showProgressDialog();
        getCompositeDisposable().add(getDataManager().getTags(getDataManager().getAccessToken(), null, null)
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(tags -> {
                    if (!isViewAttached()) return;
                    getMvpView().dismissDialog();
                    getMvpView().showCategories(tags.getTagsList().getList());
                }, throwable -> {
                    if (!isViewAttached()) return;
                    handleError((RetrofitException) throwable, null, "API_GET_CATEGORIES");
                }));
    }

    @Override
    public void createFolder(String name, ArrayList<NameId> categories, ArrayList<Attachment> attachments) {
        getMvpView().showProgressDialog();
        JsonObject body = buildFolderBody(name, categories, attachments);
        getCompositeDisposable().add(Observable.fromCallable(() -> execute(body))
                .subscribeOn(getSchedulerProvider().io())
                .observeOn(getSchedulerProvider().ui())
                .subscribe(response -> {
                    if (!isViewAttached()) return;
                    getMvpView().dismissDialog();
                    getMvpView().onFolderSaved();
                }, throwable -> {
                    if (!isViewAttached()) return;
                    android.os.Bundle bundle = new android.os.Bundle();
                    bundle.putParcelableArrayList("PARAM_ATTACHMENTS", attachments);
                    handleError((RetrofitException) throwable, bundle, "API_CREATE_FOLDER");
                }));
    }

    /**
     * Runs the create call (a plain Call) and turns a failed answer into a RetrofitException.
     */
    public BaseResponseModel execute(JsonObject body) {
        try {
            Response<BaseResponseModel> response = getDataManager().createFolder(getDataManager().getAccessToken(), body).execute();
            if (!response.isSuccessful()) {
                throw RetrofitException.httpError(response.raw().request().url().toString(), response);
            }
            return response.body();
        } catch (IOException e) {
            throw RetrofitException.networkError(e);
        }
    }

    /**
     * {"name":..,"tags":[id..],"attachments":[{fileName,format,public_id,url}..]}.
     */
    public final JsonObject buildFolderBody(String name, ArrayList<NameId> categories, ArrayList<Attachment> attachments) {
        JsonObject body = new JsonObject();
        body.addProperty("name", name);
        JsonArray tags = new JsonArray();
        for (NameId category : categories) {
            tags.add(category.getId());
        }
        body.add("tags", tags);
        JsonArray files = new JsonArray();
        for (Attachment attachment : attachments) {
            JsonObject file = new JsonObject();
            file.addProperty("fileName", attachment.getFileName());
            file.addProperty("format", attachment.getFormat());
            file.addProperty("public_id", attachment.getPublic_id());
            file.addProperty("url", attachment.getUrl());
            files.add(file);
        }
        body.add("attachments", files);
        return body;
    }

    @Override
    public void retryApiCall(android.os.Bundle bundle, String tag) {
        if ("API_GET_CATEGORIES".equals(tag)) {
            loadCategories();
        } else if ("API_CREATE_FOLDER".equals(tag)) {
            createFolder(getMvpView().getFolderName(), getMvpView().getSelectedCategories(), bundle.getParcelableArrayList("PARAM_ATTACHMENTS"));
        }
    }
}
