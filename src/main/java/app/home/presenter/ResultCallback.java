/*
 * Callback taking a result tag together with an orgCode string.
 */
package app.home.presenter;

public interface ResultCallback {
    void onResult(String tag, String orgCode);
}
