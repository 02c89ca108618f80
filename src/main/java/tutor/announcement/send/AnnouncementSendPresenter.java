/*
 * Posts a tutor announcement to the server on the calling thread and reports its progress to a
 * SendNewNoticeService. Each send first reports state 1, builds a JSON body and runs the Retrofit
 * call synchronously. On HTTP 200 it reports success, then state 2 with a local broadcast; on any
 * other code or an IOException it reports state 3. A 401 whose error says the token expired
 * instead packs every argument into a Bundle for refreshTokenAndRetry, and handleRetry rebuilds
 * the call from those same keys. setService must run before any send, since every path calls the
 * service first.
 */
package tutor.announcement.send;

import android.content.Intent;
import android.os.Bundle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import co.valmera.app.data.model.base.BaseResponseModel;
import co.valmera.app.data.model.base.BatchBaseModel;
import co.valmera.app.data.model.notices.history.NoticeHistoryItem;
import co.valmera.app.data.model.notices.history.NoticeHistoryModel;
import co.valmera.app.data.network.retrofit.RetrofitException;
import co.valmera.app.ui.tutor.batchdetails.announcements.sendservice.SendNewNoticeService;

import app.home.ui.TokenRefreshPresenter;
import app.data.DataManager;
import app.constants.rx.SchedulerProvider;
import io.reactivex.disposables.CompositeDisposable;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.util.ArrayList;

import javax.inject.Inject;

import retrofit2.Call;
import retrofit2.Response;

public class AnnouncementSendPresenter extends TokenRefreshPresenter implements AnnouncementSendContract
{
    /**
     * Receives every status callback and also serves as the Context for the local broadcast; it is
     * null until setService is called.
     */
    public SendNewNoticeService service;

    @Inject
    public AnnouncementSendPresenter(DataManager dataManager, SchedulerProvider schedulerProvider, CompositeDisposable compositeDisposable)
    {
        super(dataManager, schedulerProvider, compositeDisposable);
    }

    @Override
    public void setService(SendNewNoticeService sendNewNoticeService)
    {
        this.service = sendNewNoticeService;
    }

    @Override
    public void handleRetry(Bundle data, String apiString)
    {
        // A course send that hit an expired token is stored under the single-batch key with its
        // course id, and replayed as a course send.
        if(apiString.equals("Send_New_Announcement_API")){
            // The attachments travel through the Bundle as JSON text and are parsed back here into
            // an array of the same shape.
            JsonArray jsonArray = new Gson().fromJson(data.getString("param_json_array"), JsonArray.class);
            if (data.containsKey("PARAM_COURSE_ID")) sendToCourse(data.getInt("param_notif_id"), data.getInt("PARAM_COURSE_ID"), data.getStringArrayList("param_photos"), data.getStringArrayList("param_docs"), data.getString("param_message"), jsonArray, data.getBoolean("PARAM_SEND_SMS")); else
            sendToBatch(data.getInt("param_notif_id"),data.getString("PARAM_BATCH_CODE"),data.getStringArrayList("param_photos"),data.getStringArrayList("param_docs"),data.getString("param_message"), jsonArray, data.getBoolean("PARAM_SEND_SMS"));

        }
      // This is a separate check rather than an else branch; the two key strings differ, so at
      // most one branch runs per retry.
      if(apiString.equals("Send_Multiple_Announcement_API")){
          JsonArray jsonArray = new Gson().fromJson(data.getString("param_json_array"), JsonArray.class);
          // Reads the batch list under param_selected_batches, the key that sendToBatches writes.
          sendToBatches(data.getInt("param_notif_id"),data.getParcelableArrayList("param_selected_batches"),data.getStringArrayList("param_photos"),data.getStringArrayList("param_docs"),data.getString("param_message"), jsonArray,data.getBoolean("PARAM_SEND_SMS"));
      }
    }

    @Override
    public void sendToCourse(int notifId, int courseId, ArrayList<String> photos, ArrayList<String> docs, String message, JsonArray attachments, boolean sendSms)
    {
        // State 1 marks the send as in progress before the blocking call; all three senders pass
        // the false flag and null batch list the same way.
        service.onNoticeStatus(false, 1, notifId, null, photos, docs, message, attachments);

        // The course endpoint takes the course id in the call plus the same body shape used for
        // single-batch sends.
        Call<BaseResponseModel> addToAnnouncementCall = getDataManager().addCourseAnnouncement(getDataManager().getAccessToken(), courseId, buildCourseParams(message, attachments, sendSms));
        Response<BaseResponseModel> response;
        try {
            // execute() runs the request on the current thread and blocks until the server
            // answers, so callers must not be on Android's main thread.
            response = addToAnnouncementCall.execute();

            // Only an exact 200 counts as success; a 201 or 204 falls through to the failure
            // branch.
            if (response.code() == 200) {
                service.onNoticeSent(sendSms);
                // The course endpoint returns no history item, so the broadcast carries null.
                broadcastNotice(null, notifId, photos, docs, message, attachments);

            } else if (response.code() == 401) {

                // Wraps the 401 so its body can be checked for the expired-token case; any other
                // 401 fails at once.
                RetrofitException error = RetrofitException.httpError(response.raw().request().url().toString(), response, null);

                if (error.isTokenExpired()) {
                    // Every argument is stored so handleRetry can rebuild this exact call; the
                    // presence of PARAM_COURSE_ID is what routes the replay to sendToCourse rather
                    // than sendToBatch.
                    Bundle bundle = new Bundle();
                    bundle.putInt("PARAM_COURSE_ID", courseId);
                    bundle.putInt("param_notif_id", notifId);
                    bundle.putStringArrayList("param_photos",photos);
                    bundle.putStringArrayList("param_docs", docs);
                    bundle.putString("param_message", message);
                    bundle.putBoolean("PARAM_SEND_SMS", sendSms);
                    // Bundle has no JsonArray type, so the array is stored as text; this line
                    // needs attachments to be non-null.
                    bundle.putString("param_json_array", attachments.toString());

                    // Uses the same API key as single-batch sends. No state 3 is reported here;
                    // the outcome is left to the retried call.
                    refreshTokenAndRetry(error, bundle, "Send_New_Announcement_API");
                } else {
                    reportFailure(notifId, photos, docs, message, attachments);
                }
            } else {
                reportFailure(notifId, photos, docs, message, attachments);
            }
        } catch (IOException e) {
            // Only IOException is caught here; a runtime exception from the body or the service
            // goes to the caller.
            reportFailure(notifId, photos, docs, message, attachments);
        }

    }

    @Override
    public void sendToBatch(int notifId, String code, ArrayList<String> photos, ArrayList<String> docs, String message, JsonArray attachments, boolean sendSms)
    {
        service.onNoticeStatus(false, 1, notifId, null, photos, docs, message, attachments);

        NoticeHistoryItem item;

        // Reuses buildCourseParams, because the single-batch body has the same description,
        // attachments and sendSMS fields.
        Call<NoticeHistoryModel> addToAnnouncementCall = getDataManager().postBatchAnnouncement(getDataManager().getAccessToken(), code, buildCourseParams(message, attachments, sendSms));
        Response<NoticeHistoryModel> response;

        try {
            response = addToAnnouncementCall.execute();
            if (response.code() == 200) {
                service.onNoticeSent(sendSms);
                // Unlike the other senders, this endpoint returns history items, and the first one
                // is broadcast as the new announcement. The body must hold at least one item,
                // since get(0) on an empty list throws.
                item = response.body().getData().get(0);
                broadcastNotice(item, notifId, photos, docs, message, attachments);

            } else if (response.code() == 401) {
                RetrofitException error = RetrofitException.httpError(response.raw().request().url().toString(), response, null);

                if (error.isTokenExpired()) {
                    Bundle bundle = new Bundle();
                    // Storing the batch code without a course id makes handleRetry choose
                    // sendToBatch on replay.
                    bundle.putString("PARAM_BATCH_CODE", code);
                    bundle.putInt("param_notif_id", notifId);
                    bundle.putStringArrayList("param_photos",photos);
                    bundle.putStringArrayList("param_docs", docs);
                    bundle.putString("param_message", message);
                    bundle.putBoolean("PARAM_SEND_SMS", sendSms);
                    bundle.putString("param_json_array", attachments.toString());

                    refreshTokenAndRetry(error,bundle,"Send_New_Announcement_API");
                } else {
                    reportFailure(notifId, photos, docs, message, attachments);
                }
            } else {
                reportFailure(notifId, photos, docs, message, attachments);
            }
        } catch (IOException e) {
            reportFailure(notifId, photos, docs, message, attachments);
        }

    }

    /**
     * Example: message "Hi", an empty attachment array and sendSms true give
     * {"description":"Hi","sendSMS":1}. The attachments key is left out because the array has no
     * entries.
     */
    public final JsonObject buildCourseParams(String description, JsonArray attachments, boolean sendSms){
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("description", description);

        if (attachments != null && attachments.size() > 0) {
            jsonObject.add("attachments", attachments);
        }
        jsonObject.addProperty("sendSMS", sendSms ? 1 : 0);

        return jsonObject;
    }

    @Override
    public void sendToBatches(int notifId, ArrayList<BatchBaseModel> batches, ArrayList<String> photos, ArrayList<String> docs, String message, JsonArray attachments, boolean sendSms)
    {
        service.onNoticeStatus(false,1,notifId,null,photos,docs,message,attachments);

        // The batch codes go in the body rather than the path, so one request covers every
        // selected batch.
        Call<BaseResponseModel> addToAnnouncementCall = getDataManager().addBatchAnnouncements(getDataManager().getAccessToken(), buildBatchParams(message, batches, attachments, sendSms));
        Response<BaseResponseModel> response;

        try {
            response = addToAnnouncementCall.execute();
            if (response.code() == 200) {

                // On success the multi-batch path calls onMultipleNoticeSent instead of
                // onNoticeSent.
                service.onMultipleNoticeSent(sendSms);
                broadcastNotice(null,notifId,photos,docs,message,attachments);

            } else if (response.code() == 401) {
                RetrofitException error = RetrofitException.httpError(response.raw().request().url().toString(), response, null);

                if (error.isTokenExpired()) {
                    Bundle bundle = new Bundle();
                    // Saved under param_selected_batches, the key that handleRetry reads for the
                    // multi-batch replay.
                    bundle.putParcelableArrayList("param_selected_batches", batches);
                    bundle.putInt("param_notif_id", notifId);
                    bundle.putStringArrayList("param_photos",photos);
                    bundle.putStringArrayList("param_docs", docs);
                    bundle.putString("param_message", message);
                    bundle.putBoolean("PARAM_SEND_SMS", sendSms);
                    bundle.putString("param_json_array", attachments.toString());

                    refreshTokenAndRetry(error,bundle,"Send_Multiple_Announcement_API");
                } else {
                    reportFailure(notifId, photos, docs, message, attachments);
                }
            } else {
                reportFailure(notifId, photos, docs, message, attachments);
            }
        } catch (IOException e) {
            reportFailure(notifId, photos, docs, message, attachments);
        }

    }

    /**
     * Builds the same body as buildCourseParams plus batchCodeColl. Example: batches with codes A
     * and B give batchCodeColl ["A","B"] in list order. An empty list still sends an empty array.
     */
    public final JsonObject buildBatchParams(String description,ArrayList<BatchBaseModel> batches, JsonArray attachments, boolean sendSms){
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("description", description);

        JsonArray batchCodeColl = new JsonArray();
        for (BatchBaseModel batch : batches) {
            batchCodeColl.add(batch.getBatchCode());
        }
        jsonObject.add("batchCodeColl", batchCodeColl);

        if (attachments != null && attachments.size() > 0) {
            jsonObject.add("attachments", attachments);
        }
        jsonObject.addProperty("sendSMS", sendSms ? 1 : 0);

        return jsonObject;
    }


    /**
     * Moves the notice to state 2 and announces it within the app. item is the created history
     * entry for single-batch sends and null for the other two.
     */
    public final void broadcastNotice(NoticeHistoryItem item, int notifId, ArrayList<String> photos, ArrayList<String> docs, String message, JsonArray attachments) {

        service.onNoticeStatus(false, 2, notifId, null, photos, docs, message, attachments);

        Intent broadcastIntent = new Intent("announcement_broadcast_event");
        broadcastIntent.putExtra("param_new_announcement", item);
        // LocalBroadcastManager reaches only receivers registered in this app's process, and the
        // service supplies the Context it needs.
        LocalBroadcastManager.getInstance(service).sendBroadcast(broadcastIntent);

    }

    /**
     * State 3 is the failure state shared by every error path: bad status codes, 401s that are not
     * token expiry, and I/O errors.
     */
    public final void reportFailure(int notifId, ArrayList<String> photos, ArrayList<String> docs, String message, JsonArray attachments) {

        service.onNoticeStatus(false,3,notifId,null,photos,docs,message,attachments);

    }
}
