/*
 * A serializable row model adding an id, a tutor id, attachments and a header flag to the fields
 * inherited from NoticeHistory, among them the time the header constructor sets.
 */
package co.valmera.app.data.model.notices.history;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One row of the announcements list: an announcement (id, text, author, attachments) or, with
 * isHeader, the date header above the announcements of one day.
 */
public class NoticeHistoryItem extends NoticeHistory implements Serializable {
    public int id;
    public int tutorId;
    public ArrayList<Attachment> attachments;
    public boolean isHeader;

    public NoticeHistoryItem() {
    }

    /**
     * Header rows set only time and the flag; id and tutorId stay 0 and attachments stays null.
     */
    public NoticeHistoryItem(String time, boolean isHeader) {
        this.time = time;
        this.isHeader = isHeader;
    }

    public int getId() {
        return id;
    }

    public int getTutorId() {
        return tutorId;
    }

    public ArrayList<Attachment> getAttachments() {
        return attachments;
    }

    public boolean isHeader() {
        return isHeader;
    }
}
