// Stand-in for the app's backend (the real server cannot be had), used by the tests and the start
// command. This file: one request as the stand-in received it, kept so tests can check what was sent.
package stubs.backend;

import com.google.gson.JsonObject;

import java.util.Map;

/**
 * path has no leading slash ("users/check"); headers are keyed in lower case (first value each);
 * body is the JSON object sent, or null when the body was empty or not an object (see rawBody);
 * bytes is the body as sent (rawBody is it read as UTF-8 text).
 */
public record RecordedRequest(String method, String path, Map<String, String> query,
                              Map<String, String> headers, JsonObject body, String rawBody, byte[] bytes) {

    public String header(String name) { return headers.get(name.toLowerCase()); }

    @Override
    public String toString() {
        return method + " /" + path + (query.isEmpty() ? "" : " " + query) + (rawBody.isEmpty() ? "" : " " + rawBody);
    }
}
