package co.valmera.app.data.model.student;

/**
 * The answer of GET students/tests/{batchTestId}/appear: where the student takes the online test.
 */
public class TestLinkModel {

    public TestLink testLink;

    public TestLink getTestLink() {
        return testLink;
    }

    public static class TestLink {

        /**
         * Null if the answer has no url. getUrl returns it unchanged.
         */
        public String url;

        public String getUrl() {
            return url;
        }
    }
}
