/*
 * Wraps a list of NoticeHistoryItem announcements one level down. Neither getter supplies a
 * default, so both announcementDataModel and the list can be null.
 */
package co.valmera.app.data.model.notices.history;

import java.util.ArrayList;

/**
 * A page of a course's announcements: {announcementDataModel: {announcements: [...]}}.
 */
public class GetAnnouncementResponseModel {
    public AnnouncementDataModel announcementDataModel;

    public AnnouncementDataModel getAnnouncementDataModel() {
        return announcementDataModel;
    }

    public static class AnnouncementDataModel {
        public ArrayList<NoticeHistoryItem> announcements;

        public ArrayList<NoticeHistoryItem> getAnnouncements() {
            return announcements;
        }
    }
}
