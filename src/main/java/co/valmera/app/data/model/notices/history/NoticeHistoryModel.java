package co.valmera.app.data.model.notices.history;

import java.util.ArrayList;

/**
 * A page of a batch's announcements, newest first.
 */
public class NoticeHistoryModel {
    /**
     * Null unless the answer sets it. The getter returns it as is, with no empty list in its
     * place.
     */
    public ArrayList<NoticeHistoryItem> data;

    public ArrayList<NoticeHistoryItem> getData() {
        return data;
    }
}
