package co.valmera.app.data.model.tutordashboard;

import java.util.ArrayList;

/**
 * The answer of GET tutors/dashboard: the tutor's figures, each a title and its value.
 */
public class TutorDashboardModel {

    public ArrayList<DashboardElement> elements;

    public ArrayList<DashboardElement> getElements() {
        // May be null when the answer has no elements.
        return elements;
    }

    public static class DashboardElement {

        public String title;
        /**
         * A string, so the figure keeps the server's formatting.
         */
        public String value;

        public String getTitle() {
            return title;
        }

        public String getValue() {
            return value;
        }
    }
}
