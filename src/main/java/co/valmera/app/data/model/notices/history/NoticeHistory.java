package co.valmera.app.data.model.notices.history;

/**
 * An announcement of a batch: who sent it and when (date_format_Z_gmt).
 */
public class NoticeHistory {

    /**
     * Null unless the answer sets it. No getter here turns a missing text into an empty string.
     */
    public String notice;
    public String tutorName;
    public String time;

    public String getNotice() {
        return notice;
    }

    public String getTutorName() {
        return tutorName;
    }

    public String getTime() {
        return time;
    }

    /** -1 for an item that needs no accept/reject answer (a batch notice). */
    public int status;

    /**
     * Zero unless set, since an int field defaults to 0. Only -1 marks a notice that needs no
     * answer.
     */
    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
