package co.valmera.app.data.model.common.deeplink;

/**
 * Where a link leads: a screen code and up to two parameters.
 */
public class DeeplinkModel {

    /**
     * Any field the link does not carry stays null, so a link with one parameter has paramTwo
     * null.
     */
    public String screen;
    public String paramOne;
    public String paramTwo;

    public String getScreen() {
        return screen;
    }

    public String getParamOne() {
        return paramOne;
    }

    public String getParamTwo() {
        return paramTwo;
    }
}
