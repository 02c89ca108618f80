package co.valmera.app.data.model.tests;

/** One online test of a chapter (its id is the test id a batch test is made from). */
public class Topic {

    /**
     * This is the value passed as the test id when a batch test is made from this topic.
     */
    public int id;
    public String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
