package co.valmera.app.data.model.enquiry;

/**
 * One line of an enquiry's history: what happened and when (createdAt, GMT).
 */
public class EnquiryHistory {
    public String text;
    /**
     * Text in GMT, not converted to local time here.
     */
    public String createdAt;

    public String getText() {
        return text;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
