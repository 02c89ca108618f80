package co.valmera.app.data.model.jwplayer;

/**
 * The stream of a JW-hosted video, looked up by its key: {"jwVideoDetails": {"url"}}.
 */
public class JWVideoData {

    /**
     * Null until filled, so check it before reading url.
     */
    public JWVideoDetails jwVideoDetails;

    public JWVideoDetails getJwVideoDetails() {
        return jwVideoDetails;
    }

    public static class JWVideoDetails {
        public String url;

        public String getUrl() {
            return url;
        }
    }
}
