/*
 * Maps the app's enum choices to the integers and strings that requests and responses carry, and
 * sends every event-logging call to one log line. Each valued enum keeps its value in a public
 * final field, and most also have a getter returning the same thing, so callers may use either.
 * The three context-taking wrappers all end in logEvent2, which ignores the Context and writes
 * "event: " plus the name through AppLogger.log. The context-free logger builds the same line
 * itself. Nothing here keeps state, and the private constructor stops anyone making an instance.
 */
package app.constants;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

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
        // The Context is never read, so a null context still logs. A null event is written as
        // "event: null" by string concatenation.
        AppLogger.log("event: " + event);
    }

    /**
     * Every context-taking wrapper passes straight through to logEvent2, so changing logEvent2
     * changes what all of them record.
     */
    public static void logEvent(Context context, String event) {
        logEvent2(context, event);
    }

    public static void logCleverTapEvent(Context context, String event) {
        logEvent2(context, event);
    }

    public static void logAnalyticsEvent(Context context, String event) {
        logEvent2(context, event);
    }

    /**
     * Builds the log line itself instead of calling logEvent2, so a change made to logEvent2 does
     * not reach this method.
     */
    public static void logIntercomEvent(String event) {
        AppLogger.log("event: " + event);
    }

    /**
     * The numbers 1, 2 and 3 identify tutor, student and parent in requests; getValue returns the
     * same number as the field.
     */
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

    /**
     * 0 for no and 1 for yes: the integer form of a yes/no flag.
     */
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

    /**
     * 0 means logged out and 1 logged in. Unlike the other enums here, the field is named type,
     * not value.
     */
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

    /**
     * 1 means the fee amount already includes tax; 2 means tax is added on top of it.
     */
    public enum FEE_TAX {
        FEES_INCLUDING_TAX(1), FEES_EXCLUDING_TAX(2);

        public final int value;

        FEE_TAX(int value) {
            this.value = value;
        }

        /**
         * Only 2 maps to FEES_EXCLUDING_TAX. Every other number, such as 0 for a missing field or
         * an unknown 5, falls back to FEES_INCLUDING_TAX, so the method never returns null.
         */
        public static FEE_TAX valueOfTax(int value) {
            return value == FEES_EXCLUDING_TAX.value ? FEES_EXCLUDING_TAX : FEES_INCLUDING_TAX;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * The tabs of an online batch's detail screen.
     */
    public enum ONLINE_BATCH_TABS {
        /**
         * These strings are the tab keys. This enum and HOME_TABS have no getter, so callers read
         * the value field directly.
         */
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
     * Chat: a conversation between two people, or a group (a batch's conversation).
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

    /**
     * A batch test taken on the app (online) or on paper (offline); the server names them in
     * lower case.
     */
    public enum TEST_TYPE {
        /**
         * Gson reads and writes these constants by the names "offline" and "online" instead of the
         * constant names. The ints 1 and 2 are a separate code that Gson does not use for this
         * enum.
         */
        @SerializedName("offline") Offline(1),
        @SerializedName("online") Online(2);

        public final int value;

        TEST_TYPE(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    // ---- enquiries and sign-ups ----

    /**
     * The orders of the enquiry list; the value is the list request's sort.
     */
    public enum ENQUIRY_SORT {
        /**
         * Each value is a field name and a direction joined by an underscore. NEWEST sorts
         * createdAt descending. FOLLOW_UP sorts followUpAt ascending, so the earliest follow-up
         * comes first.
         */
        NEWEST("createdAt_desc"), OLDEST("createdAt_asc"), FOLLOW_UP("followUpAt_asc");

        public final String value;

        ENQUIRY_SORT(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    // ---- batches and attendance ----

    /**
     * The weekdays in a batch timing's day order (0 Sunday ... 6 Saturday).
     */
    public enum DAY_TEXT {
        /**
         * No number is stored, so a constant's day number can only come from its ordinal: SUNDAY
         * is 0 and SATURDAY is 6. Reordering these constants would shift every day.
         */
        SUNDAY("Sunday"), MONDAY("Monday"), TUESDAY("Tuesday"), WEDNESDAY("Wednesday"),
        THURSDAY("Thursday"), FRIDAY("Friday"), SATURDAY("Saturday");

        public final String dayString;

        DAY_TEXT(String dayString) {
            this.dayString = dayString;
        }

        public String getDayString() {
            return dayString;
        }
    }

    /**
     * The filters of the tutor's batch list (GET tutors/batches?filter).
     */
    public enum TUTOR_BATCH_FILTER {
        CAN_MANAGE_STUDENTS("canManageStudents");

        public final String value;

        TUTOR_BATCH_FILTER(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * The kinds of fee transactions, sent as the type of the fee lists and summaries.
     */
    public enum FEE_TRANSACTION_TYPE {
        PAID("paid"), UNPAID("unpaid"), UPCOMING("upcoming");

        public final String value;

        FEE_TRANSACTION_TYPE(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    // course content
    public enum ONLINE_CONTENT_TYPE {
        /**
         * 1 to 4 tell a folder, a video, a document and a test apart in course content.
         */
        FOLDER(1), VIDEO(2), DOCUMENT(3), TEST(4);

        public final int value;

        ONLINE_CONTENT_TYPE(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    // Students of a batch and their join requests
    /** The kinds of a batch's students (GET v2/batches/{batchCode}/students?type). */
    public enum BATCH_STUDENT_TYPE {
        CURRENT("current"), REQUESTED("requested");

        public final String value;

        BATCH_STUDENT_TYPE(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /** The tutor's answer to a join request (PATCH batches/{batchCode}/requests). */
    public enum STUDENT_REQUEST_TYPE {
        ACCEPT_TUTOR("acceptTutor"), REJECT_TUTOR("rejectTutor");

        public final String value;

        STUDENT_REQUEST_TYPE(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Whether an update request adds or deletes; the string is the value sent.
     */
    public enum UPDATE_STATUS {
        ADD("add"), DELETE("delete");

        public final String updateStatus;

        UPDATE_STATUS(String updateStatus) {
            this.updateStatus = updateStatus;
        }

        public String getUpdateStatus() {
            return updateStatus;
        }
    }

    /** What the picker's "add an option" creates. */
    public enum ADD_OPTION_TYPE {
        /**
         * No value is attached: only the constant itself tells a course from a subject.
         */
        Course, Subject
    }

    // ---- batch tests ----

    /** Where an online test comes from: the tests of a chapter (CLP_CMS), which start at a set time. */
    public enum ONLINE_TEST_TYPE {
        /**
         * The only constant, with value 1.
         */
        CLP_CMS(1);

        public final int value;

        ONLINE_TEST_TYPE(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
