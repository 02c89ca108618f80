/*
 * Declares the sends a notice sender offers: one announcement to a course, to one batch by code,
 * or to several batches. Each send carries file paths, message text, attachment JSON and an SMS
 * flag, plus the service that receives status reports.
 */
package tutor.announcement.send;

import co.valmera.app.data.model.base.BatchBaseModel;
import co.valmera.app.ui.tutor.batchdetails.announcements.sendservice.SendNewNoticeService;

import app.home.ui.MvpView;

import com.google.gson.JsonArray;

import java.util.ArrayList;

public interface AnnouncementSendContract extends MvpView
{
    void sendToCourse(int notifId, int courseId, ArrayList<String> photos, ArrayList<String> docs, String message, JsonArray jsonArray, boolean sendSms);

    void sendToBatch(int notifId, String code, ArrayList<String> photos, ArrayList<String> docs, String message, JsonArray jsonArray, boolean sendSms);

    void sendToBatches(int notifId,ArrayList<BatchBaseModel> batchs, ArrayList<String> photos, ArrayList<String> docs, String message, JsonArray jsonArray, boolean sendSms);

    void setService(SendNewNoticeService sendNewNoticeService);
}
