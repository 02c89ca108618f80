/*
 * Gson target for a chapter's tests, split into the tutor's own tests and the others'.
 */
package co.valmera.app.data.model.tests;

import java.util.ArrayList;

/** A chapter's tests: the tutor's own and the others': {topics: {tutorTopics, otherTopics}}. */
public class TopicsModel {

    public Topics topics;

    public Topics getTopics() {
        return topics;
    }

    public static class Topics {

        public ArrayList<Topic> tutorTopics;
        public ArrayList<Topic> otherTopics;

        public ArrayList<Topic> getTutorTopics() {
            // A null or missing list comes back as a new empty list, so adding to it leaves the
            // model unchanged.
            return tutorTopics == null ? new ArrayList<>() : tutorTopics;
        }

        public ArrayList<Topic> getOtherTopics() {
            return otherTopics == null ? new ArrayList<>() : otherTopics;
        }
    }
}
