package co.valmera.app.data.model.notices.history;

/**
 * An uploaded file.
 */
public class Attachment {

    public String url;

    public String getUrl() {
        return url;
    }
}
