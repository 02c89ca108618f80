// Stand-in for the app's backend (the real server cannot be had), used by the tests and the start
// command. This file: the small router that maps method + path pattern ("users/{id}") to a handler.
package stubs.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class Router {

    /** One request as a handler sees it; userId is the token's user on routes that need a token. */
    public static final class Call {
        public final RecordedRequest request;
        public final Map<String, String> params;
        public final Integer userId;

        Call(RecordedRequest request, Map<String, String> params, Integer userId) {
            this.request = request;
            this.params = params;
            this.userId = userId;
        }

        public JsonObject body() { return request.body() != null ? request.body() : new JsonObject(); }
        public String param(String name) { return params.get(name); }
        public String query(String name) { return request.query().get(name); }

        /** A body field as text (numbers too), or null when absent. */
        public String str(String key) {
            JsonElement e = body().get(key);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        /** A body field as an int (numeric text too), or the fallback when absent or not a number. */
        public int num(String key, int fallback) {
            try {
                return Integer.parseInt(str(key).trim());
            } catch (RuntimeException e) {
                return fallback;
            }
        }
    }

    /** What a handler answers: a status and a JSON body, or (a file) bytes of a content type. */
    public record Reply(int status, JsonElement body, byte[] bytes, String contentType) {
        public Reply(int status, JsonElement body) { this(status, body, null, null); }

        public static Reply ok(JsonElement body) { return new Reply(200, body); }

        public static Reply file(byte[] bytes, String contentType) { return new Reply(200, null, bytes, contentType); }

        public static Reply message(int status, String message) {
            JsonObject o = new JsonObject();
            o.addProperty("message", message);
            return new Reply(status, o);
        }
    }

    public interface Handler {
        Reply handle(Call call);
    }

    record Route(String method, String[] segments, boolean auth, Handler handler) { }

    private final List<Route> routes = new ArrayList<>();

    public synchronized void add(String method, String pattern, boolean auth, Handler handler) {
        routes.add(new Route(method.toUpperCase(), normalize(pattern).split("/"), auth, handler));
    }

    /** The route for method + path, with its {param} values put in params; null when none. */
    synchronized Route find(String method, String path, Map<String, String> params) {
        String[] parts = normalize(path).split("/");
        for (Route r : routes) {
            if (!r.method.equals(method) || r.segments.length != parts.length) {
                continue;
            }
            Map<String, String> found = new HashMap<>();
            boolean same = true;
            for (int i = 0; i < parts.length && same; i++) {
                String seg = r.segments[i];
                if (seg.startsWith("{") && seg.endsWith("}")) {
                    found.put(seg.substring(1, seg.length() - 1), parts[i]);
                } else {
                    same = seg.equals(parts[i]);
                }
            }
            if (same) {
                params.putAll(found);
                return r;
            }
        }
        return null;
    }

    /** "/users/check/" and "users/check" both become "users/check". */
    public static String normalize(String path) {
        return path == null ? "" : path.trim().replaceAll("^/+|/+$", "");
    }
}
