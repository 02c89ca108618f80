/*
 * Carries only a response's message text.
 */
package co.valmera.app.data.model.base;

public class BaseResponseModel {

    public String message;

    public String getMessage() {
        return message;
    }
}
