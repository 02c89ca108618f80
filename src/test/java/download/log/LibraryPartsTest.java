package download.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.common.videostore.divider.DividerItemDecoration;

import co.april2019.thc.R;
import co.valmera.app.TestSupport;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicReference;

import license.check.LicenseTask;

import org.json.JSONObject;

import player.config.ErrorMessagesJson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** J54 the download log, J55 the list divider, J50 the player's error messages, J51 the ad entitlement: library parts. */
@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {

    // J54: the log writes only while debugging is on, under its tag or the caller's
    @Test
    public void downloadLogWritesOnlyWhenDebugging() {
        DownloadLog.setDebugEnabled(false);
        DownloadLog.verbose("quiet");
        assertTrue(ShadowLog.getLogsForTag("ThinDownloadManager").isEmpty());

        DownloadLog.setDebugEnabled(true);
        DownloadLog.verbose("started");
        DownloadLog.debug("done");
        DownloadLog.verboseWithTag("Mine", "own tag");
        DownloadLog.setDebugEnabled(false);
        assertEquals(2, ShadowLog.getLogsForTag("ThinDownloadManager").size());
        assertEquals("own tag", ShadowLog.getLogsForTag("Mine").get(0).msg);
    }

    // J55: every row but the last gets the divider's height below it
    @Test
    public void dividerLeavesNoGapAfterTheLastRow() {
        ShapeDrawable line = new ShapeDrawable();
        line.setIntrinsicHeight(3);
        DividerItemDecoration divider = new DividerItemDecoration(line);
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new TextView(parent.getContext())) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("row " + position);
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        list.addItemDecoration(divider);
        list.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 500, 1000);

        Rect first = new Rect();
        Rect last = new Rect();
        list.getDecoratedBoundsWithMargins(list.getChildAt(0), first);
        list.getDecoratedBoundsWithMargins(list.getChildAt(2), last);
        assertEquals(list.getChildAt(0).getHeight() + 3, first.height());
        assertEquals(list.getChildAt(2).getHeight(), last.height());
        list.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(500, 1000, android.graphics.Bitmap.Config.ARGB_8888)));
    }

    // J50: the player's error messages by kind, under the device's language
    @Test
    public void errorMessagesJsonHoldsTheLocalisedMessages() throws Exception {
        JSONObject errors = new ErrorMessagesJson(RuntimeEnvironment.getApplication()).toJson()
                .getJSONObject(Locale.getDefault().getLanguage()).getJSONObject("errors");
        assertEquals(6, errors.length());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.jw_error_bad_connection), errors.getString("badConnection"));
    }

    // J51: ads are allowed unless the entitlement service says otherwise in a readable answer
    @Test
    public void licenceTaskAllowsAdsUnlessTheServiceRefusesThem() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            byte[] body = (path.equals("/paid.json") ? "{\"canPlayAds\": false}" : "not json").getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(path.equals("/gone.json") ? 404 : 200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        System.setProperty("program.jw.entitlements.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        try {
            assertEquals(true, new LicenseTask(null, "broken").fetchCanPlayAds());
            assertEquals(true, new LicenseTask(null, "gone").fetchCanPlayAds());
            AtomicReference<Boolean> result = new AtomicReference<>();
            new LicenseTask(result::set, "paid").execute();
            TestSupport.await(() -> result.get() != null);
            assertEquals(false, result.get());
        } finally {
            System.clearProperty("program.jw.entitlements.url");
            server.stop(0);
        }
    }
}
