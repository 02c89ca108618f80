package app.constants;

import android.content.Context;

/**
 * Values shared by the screens and the server: user roles, yes/no flags and the login state.
 */
public final class AppConstants {

    private AppConstants() {
    }

    /**
     * Records a user event. The analytics services are not part of this build, so events go to
     * the app's log.
     */
    public static void logEvent2(Context context, String event) {
        AppLogger.log("event: " + event);
    }

    public static void logEvent(Context context, String event) {
        logEvent2(context, event);
    }

    public static void logCleverTapEvent(Context context, String event) {
        logEvent2(context, event);
    }

    public static void logAnalyticsEvent(Context context, String event) {
        logEvent2(context, event);
    }

    public static void logIntercomEvent(String event) {
        AppLogger.log("event: " + event);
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
     * The tabs of an online batch's detail screen.
     */
    public enum ONLINE_BATCH_TABS {
        STUDENTS("students"), UPDATES("updates"), CONTENT("content"), ANNOUNCEMENTS("announcements");

        public final String value;

        ONLINE_BATCH_TABS(String value) {
            this.value = value;
        }
    }

    /**
     * The home tabs that a link can open.
     */
    public enum HOME_TABS {
        TIME_TABLE("timetable"), REPORTS("reports"), CHATS("chats"), STORE("store");

        public final String value;

        HOME_TABS(String value) {
            this.value = value;
        }
    }

    /**
     * Chat (issue 7): a conversation between two people, or a group (a batch's conversation).
     */
    public enum CONVERSATION_TYPE {
        ONE_2_ONE(1), GROUP(2);

        public final int value;

        CONVERSATION_TYPE(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
