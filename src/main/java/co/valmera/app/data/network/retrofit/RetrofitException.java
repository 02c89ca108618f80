/*
 * Unchecked exception for a failed request, created only through the three factories, which fix
 * its Kind; only httpError keeps a url and a response. getCode and its aliases read the status
 * from that response and give -1 for the other kinds, so isValidationError and isTokenExpired are
 * false for them. getErrorMessage reads the error body on first use and keeps the text.
 */
package co.valmera.app.data.network.retrofit;

import java.io.IOException;

import retrofit2.Response;

/**
 * A failed request, as every Rx call of the API reports it: an HTTP error with its response, a
 * network failure, or an unexpected error.
 */
public class RetrofitException extends RuntimeException {

    public enum Kind {
        HTTP, NETWORK, UNEXPECTED
    }

    public final String url;
    public final Response<?> response;
    public final Kind kind;

    public RetrofitException(String message, String url, Response<?> response, Kind kind, Throwable exception) {
        super(message, exception);
        this.url = url;
        this.response = response;
        this.kind = kind;
    }

    public static RetrofitException httpError(String url, Response<?> response) {
        // The message is the status line; 404 with Not Found gives "404 Not Found". response must
        // not be null here.
        return new RetrofitException(response.code() + " " + response.message(), url, response, Kind.HTTP, null);
    }

    public static RetrofitException networkError(IOException exception) {
        // The url and response stay null, and the message is null when the IOException carries
        // none.
        return new RetrofitException(exception.getMessage(), null, null, Kind.NETWORK, exception);
    }

    public static RetrofitException unexpectedError(Throwable exception) {
        return new RetrofitException(exception.getMessage(), null, null, Kind.UNEXPECTED, exception);
    }

    public Kind getKind() {
        return kind;
    }

    /**
     * The HTTP status code, or -1 when the request got no answer.
     */
    public int getCode() {
        return response != null ? response.code() : -1;
    }

    public int getStatusCode() {
        return getCode();
    }

    public int getErrorCode() {
        return getCode();
    }

    /**
     * The server refused the request's input (400 Bad Request or 422 Unprocessable Entity).
     */
    public boolean isValidationError() {
        return getCode() == 400 || getCode() == 422;
    }

    /** The error body, read once (a response body can be read only once). */
    private String body;

    /**
     * The "message" of an error answer's JSON body, or null.
     */
    public String getErrorMessage() {
        try {
            if (body == null) {
                // The text is cached because string() consumes the body stream; later calls parse
                // the cached text.
                body = response != null && response.errorBody() != null ? response.errorBody().string() : null;
            }
            com.google.gson.JsonObject json = body != null ? new com.google.gson.Gson().fromJson(body, com.google.gson.JsonObject.class) : null;
            // An empty body, a body that isn't a JSON object, or a message that can't be read as a
            // string all end in null.
            return json != null && json.has("message") ? json.get("message").getAsString() : null;
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    // ---- names the background send presenters use ----

    public static RetrofitException httpError(String url, Response<?> response, retrofit2.Retrofit retrofit) {
        // The Retrofit argument is ignored; the result equals the two-argument form.
        return httpError(url, response);
    }

    /** The session's access token was refused (401). */
    public boolean isTokenExpired() {
        return getCode() == 401;
    }
}
