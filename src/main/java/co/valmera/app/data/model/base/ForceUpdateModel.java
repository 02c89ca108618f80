/*
 * Wraps the update rule in a forceUpdate object whose flag, message and url fields mirror the
 * response.
 */
package co.valmera.app.data.model.base;

public class ForceUpdateModel {

    public ForceUpdate forceUpdate;

    public ForceUpdate getForceUpdate() {
        return forceUpdate;
    }

    /**
     * The organisation's update rule for this app version.
     */
    public static class ForceUpdate {
        /**
         * The field and its getter share the name isForceUpdate; a missing flag reads false.
         */
        public boolean isForceUpdate;
        public String message;
        public String url;

        public boolean isForceUpdate() {
            return isForceUpdate;
        }

        public String getMessage() {
            return message;
        }

        public String getUrl() {
            return url;
        }
    }
}
