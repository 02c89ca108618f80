package co.valmera.app.data.model.notices.history;

/**
 * An uploaded file.
 */
public class Attachment {

    public String url;
    public String format;
    public String public_id;
    public String fileName;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFormat() {
        return format;
    }

    public String getPublic_id() {
        return public_id;
    }

    public String getFileName() {
        return fileName;
    }
}
