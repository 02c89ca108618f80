/*
 * Sends the request that follows attachment uploads and reports progress through the service as
 * statuses: 1 while processing, 2 on success and 3 on error. Each request method runs its call
 * synchronously with execute(), so it blocks the calling thread until the server answers. When a
 * 401 carries an expired-token error, the id, title, tag and params are packed into a Bundle, with
 * params as JSON text, and passed to handleTokenError along with an API tag. retryRequest maps
 * that API tag back to the same method and rebuilds the params from the JSON. setService must run
 * before any request method.
 */
package app.ui.attachment.upload;

import android.content.Intent;
import android.os.Bundle;

import co.valmera.app.data.model.base.BaseResponseModel;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.common.attachment.AttachmentUploadService;

import app.constants.rx.SchedulerProvider;
import app.data.DataManager;
import app.home.ui.TokenRefreshPresenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.lang.reflect.Type;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

public class AttachmentUploadPresenter extends TokenRefreshPresenter implements AttachmentUploadContract {

    /**
     * Used for status updates, the completion hooks and as the Context for LocalBroadcastManager,
     * so every request method fails with a NullPointerException while this is null.
     */
    public AttachmentUploadService service;

    /**
     * All three dependencies go straight to TokenRefreshPresenter; the service is set later
     * through setService, not by injection.
     */
    @Inject
    public AttachmentUploadPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, io.reactivex.disposables.CompositeDisposable compositeDisposable) {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void setService(AttachmentUploadService service) {
        this.service = service;
    }

    @Override
    public void addHomework(int id, JsonObject params, String tag, String title) {
        service.onStatusUpdate(1, id, title, "Processing upload !!");
        // The token is read each time the method runs, including when retryRequest calls it again.
        Call<BaseResponseModel> call = getDataManager().addHomework(getDataManager().getAccessToken(), params);
        try {
            Response<BaseResponseModel> response = call.execute();
            // Only exactly 200 counts as success; a 201, for example, falls to the final else and
            // is reported as an error.
            if (response.code() == 200) {
                broadcastResult(id, title, "Added Successfully !!", tag);
                // params must hold a boolean sendSMS field; if it is absent, get returns null and
                // this line throws after the success broadcast has already gone out.
                service.onHomeworkAdded(params.get("sendSMS").getAsBoolean());
            } else if (response.code() == 401) {
                // Wraps the raw response so its token-expired flag and server error message can be
                // read.
                RetrofitException error = RetrofitException.httpError(response.raw().request().url().toString(), response, null);
                if (error.isTokenExpired()) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("PARAM_NOTIF_ID", id);
                    bundle.putString("PARAM_NOTIF_TITLE", title);
                    bundle.putString("PARAM_API_TAG", tag);
                    // The casts select Gson's toJson(Object, Type) overload; retryRequest parses
                    // this text back into a JsonObject.
                    bundle.putString("PARAM_JSON_OBJECT", new Gson().toJson((Object) params, (Type) JsonObject.class));
                    // This API tag must match a case label in retryRequest, or the retry does
                    // nothing.
                    handleTokenError(error, bundle, "API_CREATE_TUTOR_HW");
                } else {
                    notifyError(id, title, error.getErrorMessage());
                }
            } else {
                RetrofitException error = RetrofitException.httpError(response.raw().request().url().toString(), response, null);
                notifyError(id, title, error.getErrorMessage());
            }
        } catch (IOException e) {
            // A network or I/O failure gets a fixed message and is not retried.
            notifyError(id, title, "Error processing request !!");
        }
    }

    @Override
    public void updateHomework(int id, JsonObject params, String tag, String title) {
        service.onStatusUpdate(1, id, title, "Processing upload !!");
        Call<BaseResponseModel> call = getDataManager().editHomework(getDataManager().getAccessToken(), params);
        try {
            Response<BaseResponseModel> response = call.execute();
            if (response.code() == 200) {
                broadcastResult(id, title, "Updated Successfully !!", tag);
                // After a successful update, isReady decides whether the service's onReady or
                // onNotReady hook runs.
                if (isReady())
                    service.onReady();
                else
                    service.onNotReady();
            } else if (response.code() == 401) {
                RetrofitException error = RetrofitException.httpError(response.raw().request().url().toString(), response, null);
                if (error.isTokenExpired()) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("PARAM_NOTIF_ID", id);
                    bundle.putString("PARAM_NOTIF_TITLE", title);
                    bundle.putString("PARAM_API_TAG", tag);
                    bundle.putString("PARAM_JSON_OBJECT", new Gson().toJson((Object) params, (Type) JsonObject.class));
                    // Matches the API_UPDATE_HW case in retryRequest.
                    handleTokenError(error, bundle, "API_UPDATE_HW");
                } else {
                    notifyError(id, title, error.getErrorMessage());
                }
            } else {
                RetrofitException error = RetrofitException.httpError(response.raw().request().url().toString(), response, null);
                notifyError(id, title, error.getErrorMessage());
            }
        } catch (IOException e) {
            notifyError(id, title, "Error processing request !!");
        }
    }

    @Override
    public void addToFolder(int id, JsonObject params, String tag, String title) {
        service.onStatusUpdate(1, id, title, "Processing upload !!");
        Call<BaseResponseModel> call = getDataManager().createFolder(getDataManager().getAccessToken(), params);
        try {
            Response<BaseResponseModel> response = call.execute();
            if (response.code() == 200) {
                broadcastResult(id, title, "Added Successfully !!", tag);
                // Passes the raw parentFolderId element, which is null when params lack that key.
                service.onFolderAdded(params.get("parentFolderId"));
            } else if (response.code() == 401) {
                RetrofitException error = RetrofitException.httpError(response.raw().request().url().toString(), response, null);
                if (error.isTokenExpired()) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("PARAM_NOTIF_ID", id);
                    bundle.putString("PARAM_NOTIF_TITLE", title);
                    bundle.putString("PARAM_API_TAG", tag);
                    bundle.putString("PARAM_JSON_OBJECT", new Gson().toJson((Object) params, (Type) JsonObject.class));
                    // Matches the API_CREATE_FOLDER case in retryRequest.
                    handleTokenError(error, bundle, "API_CREATE_FOLDER");
                } else {
                    notifyError(id, title, error.getErrorMessage());
                }
            } else {
                RetrofitException error = RetrofitException.httpError(response.raw().request().url().toString(), response, null);
                notifyError(id, title, error.getErrorMessage());
            }
        } catch (IOException e) {
            notifyError(id, title, "Error processing request !!");
        }
    }

    @Override
    public void retryRequest(Bundle bundle, String tag) {
        // Switching on a null tag throws a NullPointerException, and an unknown tag falls through
        // with no request sent.
        switch (tag) {
            case "API_CREATE_TUTOR_HW": {
                // PARAM_API_TAG holds the broadcast action tag, which is separate from the switch
                // tag that picks the method.
                addHomework(bundle.getInt("PARAM_NOTIF_ID"), new Gson().fromJson(bundle.getString("PARAM_JSON_OBJECT"), JsonObject.class),
                        bundle.getString("PARAM_API_TAG"), bundle.getString("PARAM_NOTIF_TITLE"));
            }
            break;
            case "API_UPDATE_HW": {
                updateHomework(bundle.getInt("PARAM_NOTIF_ID"), new Gson().fromJson(bundle.getString("PARAM_JSON_OBJECT"), JsonObject.class),
                        bundle.getString("PARAM_API_TAG"), bundle.getString("PARAM_NOTIF_TITLE"));
            }
            break;
            case "API_CREATE_FOLDER":
                addToFolder(bundle.getInt("PARAM_NOTIF_ID"), new Gson().fromJson(bundle.getString("PARAM_JSON_OBJECT"), JsonObject.class),
                        bundle.getString("PARAM_API_TAG"), bundle.getString("PARAM_NOTIF_TITLE"));
            break;
        }
    }

    /**
     * Sends status 2, then a local broadcast whose action is the given tag and which carries no
     * extras.
     */
    public final void broadcastResult(int id, String title, String msg, String tag) {
        service.onStatusUpdate(2, id, title, msg);
        Intent broadcastIntent = new Intent(tag);
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(service).sendBroadcast(broadcastIntent);
    }

    /**
     * Status 3 marks a failure; nothing is broadcast on error.
     */
    public final void notifyError(int id, String title, String msg) {
        service.onStatusUpdate(3, id, title, msg);
    }

}
