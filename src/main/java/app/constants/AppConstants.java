package app.constants;

import android.content.Context;

/**
 * Values shared by the screens and the server: user roles, yes/no flags and the login state.
 */
public final class AppConstants {

    private AppConstants() {
    }

    public enum ROLE_TYPE {
        TUTOR(1), STUDENT(2), PARENT(3);

        public final int value;

        ROLE_TYPE(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum STATUS {
        NO(0), YES(1);

        public final int value;

        STATUS(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public enum LoggedInMode {
        MODE_LOGGED_OUT(0), MODE_LOGGED_IN(1);

        public final int type;

        LoggedInMode(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    public enum FEE_TAX {
        FEES_INCLUDING_TAX(1), FEES_EXCLUDING_TAX(2);

        public final int value;

        FEE_TAX(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Records a user action for the app's analytics: the event's name goes to the app's log.
     */
    public static void logEvent2(Context context, String event) {
        AppLogger.log("event: " + event);
    }

    /**
     * Records a user action for the marketing analytics (CleverTap): the event's name goes to the
     * app's log.
     */
    public static void logCleverTapEvent(Context context, String event) {
        AppLogger.log("event: " + event);
    }
}
