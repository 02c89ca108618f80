package app.constants;

/**
 * Keys of outside services. The YouTube Data API key is a setting (system property
 * program.youtube.key); no key is built in.
 */
public class ServiceKeys {

    public static final String YOUTUBE_KEY_SETTING = "program.youtube.key";

    /**
     * Read on each call. When the property is unset the result is an empty string, never null.
     */
    public static String getKeyThree() {
        return System.getProperty(YOUTUBE_KEY_SETTING, "");
    }
}
