/*
 * Turns a URL into a ChatStatus preview. fetch downloads the page on one shared background thread
 * and runs parse over the HTML with regular expressions. parse takes the title, the description
 * and the first og:image. The result or the failure is posted to the listener on the main thread,
 * and fetches run one at a time in the order they were submitted.
 */
package app.constants.preview;

import android.os.Handler;
import android.os.Looper;

import app.constants.status.StatusCallback;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches a page in the background and reads its preview (og: tags, else title and meta
 * description); the listener is told on the main thread.
 */
public class MetaFetcher {

    public static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    public void fetch(StatusCallback listener, String url) {
        Handler main = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(() -> {
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                ChatStatus status = parse(response.body().string(), url);
                main.post(() -> listener.onStatusChanged(status, false));
            } catch (Exception e) {
                // Any failure ends here, including a network error or a missing body, and the
                // listener then gets onError instead of a status.
                main.post(listener::onError);
            }
        });
    }

    public static ChatStatus parse(String html, String url) {
        ChatStatus status = new ChatStatus();
        status.url = url;
        status.title = meta(html, "og:title");
        // og:title takes priority and the title element is only the fallback; for example, a page
        // with only <title>Home</title> gets "Home".
        if (status.title == null) status.title = group(html, "<title[^>]*>([^<]*)</title>");
        status.description = meta(html, "og:description");
        if (status.description == null) status.description = meta(html, "description");
        String image = meta(html, "og:image");
        if (image != null) status.images.add(image);
        return status;
    }

    public static String meta(String html, String name) {
        // Matches a meta tag whose property or name equals the given name exactly. The name is
        // quoted, so its dots and colons match literally. The tag's content value is captured.
        return group(html, "<meta[^>]+(?:property|name)=\"" + Pattern.quote(name) + "\"[^>]*content=\"([^\"]*)\"");
    }

    public static String group(String html, String regex) {
        Matcher m = Pattern.compile(regex, Pattern.CASE_INSENSITIVE).matcher(html);
        return m.find() ? m.group(1).trim() : null;
    }
}
