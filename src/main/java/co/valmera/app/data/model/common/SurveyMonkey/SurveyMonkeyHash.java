/*
 * Wraps a nested Data object that holds a single survey hash string; both references stay null
 * until they are assigned.
 */
package co.valmera.app.data.model.common.SurveyMonkey;

public class SurveyMonkeyHash {

    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        public String surveyHash;

        public String getSurveyHash() {
            return surveyHash;
        }
    }
}
