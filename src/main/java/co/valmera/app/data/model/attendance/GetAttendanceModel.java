/*
 * Maps the response with Gson. The "data" object fills the nested AttendanceItemModel, and its
 * fields match JSON keys by their names.
 */
package co.valmera.app.data.model.attendance;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A batch's attendance of one date: {"data": {attendanceItems, topicName, averageRating}}.
 */
public class GetAttendanceModel {

    @SerializedName("data")
    public AttendanceItemModel attendanceItemModel;

    public AttendanceItemModel getAttendanceItemModel() {
        return attendanceItemModel;
    }

    public static class AttendanceItemModel {
        public ArrayList<AttendanceItem> attendanceItems;
        public String topicName;
        /**
         * A boxed Float, so an absent rating stays null instead of reading 0.
         */
        public Float averageRating;

        public ArrayList<AttendanceItem> getAttendanceItems() {
            return attendanceItems;
        }

        public String getTopicName() {
            return topicName;
        }

        public Float getAverageRating() {
            return averageRating;
        }
    }
}
