/*
 * Exercises self-contained library pieces under Robolectric: the debug-gated download log, a
 * RecyclerView divider decoration, localised player error messages, and an ad-entitlement lookup
 * served by a local HttpServer. It also round-trips PlayerConfig and StreamInfo through JSON and
 * checks how AdTypeMatcher picks an ad type. The tests share no fields. The static debug flag and
 * the entitlement URL system property are both set and reset inside the test that uses them, so
 * test order does not matter.
 */
package download.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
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

import app.media.AdGroup;
import app.metadata.StreamInfo;

import com.google.android.exoplayer2.metadata.id3.BinaryFrame;
import com.google.android.exoplayer2.metadata.id3.GeobFrame;
import com.google.android.exoplayer2.metadata.id3.PrivFrame;
import com.google.android.exoplayer2.metadata.id3.TextInformationFrame;

import java.util.Arrays;
import java.util.Collections;

import license.check.AdTypeMatcher;
import license.check.LicenseTask;

import org.json.JSONArray;
import org.json.JSONObject;

import player.analytics.AnalyticsConfig;
import player.config.CaptionsConfig;
import player.config.ErrorMessagesJson;
import player.config.LogoConfig;
import player.config.PlaybackRateConfig;
import player.config.PlayerConfig;
import player.config.RelatedConfig;
import player.config.SharingConfig;
import player.models.advertising.AdType;
import player.models.advertising.VastAdvertisingConfig;
import video.player.sdk.model.ads.Ad;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** Library parts: the download log, the list divider, the player's error messages, the ad entitlement, the player setup, the stream info. */
@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {

    // The log writes only while debugging is on, under its tag or the caller's
    @Test
    public void downloadLogWritesOnlyWhenDebugging() {
        // The debug flag is static, so it is set explicitly here and switched off again at the
        // end.
        DownloadLog.setDebugEnabled(false);
        DownloadLog.verbose("quiet");
        // Nothing is logged under the log's default tag while debugging is off.
        assertTrue(ShadowLog.getLogsForTag("ThinDownloadManager").isEmpty());

        DownloadLog.setDebugEnabled(true);
        DownloadLog.verbose("started");
        DownloadLog.debug("done");
        DownloadLog.verboseWithTag("Mine", "own tag");
        DownloadLog.setDebugEnabled(false);
        // Only verbose and debug land under the default tag, because verboseWithTag writes under
        // the caller's tag instead.
        assertEquals(2, ShadowLog.getLogsForTag("ThinDownloadManager").size());
        assertEquals("own tag", ShadowLog.getLogsForTag("Mine").get(0).msg);
    }

    // Every row but the last gets the divider's height below it
    @Test
    public void dividerLeavesNoGapAfterTheLastRow() {
        ShapeDrawable line = new ShapeDrawable();
        // The intrinsic height of 3 is the gap the decoration adds below each row.
        line.setIntrinsicHeight(3);
        DividerItemDecoration divider = new DividerItemDecoration(line);
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(RuntimeEnvironment.getApplication()));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // ViewHolder is abstract, hence the empty anonymous subclass.
                return new RecyclerView.ViewHolder(new TextView(parent.getContext())) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("row " + position);
            }

            @Override
            public int getItemCount() {
                // Three rows give a first, a middle and a last row to compare.
                return 3;
            }
        });
        list.addItemDecoration(divider);
        // An exact 500×1000 measure and layout is needed before getChildAt can return laid-out
        // rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 500, 1000);

        Rect first = new Rect();
        Rect last = new Rect();
        list.getDecoratedBoundsWithMargins(list.getChildAt(0), first);
        list.getDecoratedBoundsWithMargins(list.getChildAt(2), last);
        // The first row's decorated bounds are its height plus 3, and the last row's are its
        // height alone.
        assertEquals(list.getChildAt(0).getHeight() + 3, first.height());
        assertEquals(list.getChildAt(2).getHeight(), last.height());
        // Drawing runs the decoration's drawing pass so it is exercised, with nothing asserted.
        list.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(500, 1000, android.graphics.Bitmap.Config.ARGB_8888)));
    }

    // The player's error messages by kind, under the device's language
    @Test
    public void errorMessagesJsonHoldsTheLocalisedMessages() throws Exception {
        // The JSON is keyed by language code, with the messages under "errors".
        JSONObject errors = new ErrorMessagesJson(RuntimeEnvironment.getApplication()).toJson()
                .getJSONObject(Locale.getDefault().getLanguage()).getJSONObject("errors");
        // There are six message kinds, one of which is checked against its string resource.
        assertEquals(6, errors.length());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.jw_error_bad_connection), errors.getString("badConnection"));
    }

    // Ads are allowed unless the entitlement service says otherwise in a readable answer
    @Test
    public void licenceTaskAllowsAdsUnlessTheServiceRefusesThem() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below for the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            String path = ex.getRequestURI().getPath();
            // Only "/paid.json" answers with a readable refusal. Every other path gets unreadable
            // text, and "/gone.json" also gets a 404.
            byte[] body = (path.equals("/paid.json") ? "{\"canPlayAds\": false}" : "not json").getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(path.equals("/gone.json") ? 404 : 200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        server.start();
        // The task builds its request from this base URL plus the name and ".json", as the "paid"
        // → "/paid.json" mapping shows.
        System.setProperty("program.jw.entitlements.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/");
        try {
            // An unreadable answer and a 404 both fall back to allowing ads.
            assertEquals(true, new LicenseTask(null, "broken").fetchCanPlayAds());
            assertEquals(true, new LicenseTask(null, "gone").fetchCanPlayAds());
            AtomicReference<Boolean> result = new AtomicReference<>();
            // execute runs asynchronously and reports through the callback, so the test waits
            // until a value arrives.
            new LicenseTask(result::set, "paid").execute();
            TestSupport.await(() -> result.get() != null);
            assertEquals(false, result.get());
        } finally {
            // The property is cleared and the server stopped even when an assertion fails.
            System.clearProperty("program.jw.entitlements.url");
            server.stop(0);
        }
    }

    // The player setup written as JSON reads back the same; unreadable JSON gives no setup
    @Test
    public void playerConfigReadsBackItsJson() throws Exception {
        // The item has one IMA ad and extra data, so the round trip covers both nested ads and
        // free-form JSON.
        AdGroup item = new AdGroup("https://cdn/a.m3u8", Collections.singletonList(new Ad("pre", "https://ads/vast.xml", AdType.IMA)),
                null, new JSONObject().put("lesson", 7));
        // Almost every option is set away from its default, including a negative next-up offset,
        // so a lost field would change the serialised text.
        PlayerConfig config = new PlayerConfig.Builder().setFile("https://cdn/a.m3u8").setImage("https://cdn/a.jpg")
                .setMute(true).setAutostart(false).setNextUpOffset(-5).setRepeat(true).setControls(false)
                .setDisplayTitle(true).setStretching("fill").setPreload(false).setPlaylist(Collections.singletonList(item))
                .setLogo(new LogoConfig.Builder().setFile("https://cdn/logo.png").setMargin(8).setHide(false).build())
                .setCaptions(new CaptionsConfig.Builder().setColor("#ffff00").setFontSize(18).build())
                .setRelated(new RelatedConfig.Builder().setFile("https://cdn/related.rss").setAutoplayTimer(5).build())
                .setSharing(new SharingConfig.Builder().setLink("https://share/a").setHeading("Share").setSites(Arrays.asList("email", "twitter")).build())
                .setPlaybackRateSettings(new PlaybackRateConfig(new JSONArray("[0.5,1,1.5]"))).build();

        PlayerConfig read = PlayerConfig.fromJson(config.toString());
        // Comparing whole serialisations catches any field the reader drops.
        assertEquals(config.toString(), read.toString());
        assertTrue(read.getMute());
        assertFalse(read.getControls());
        assertEquals("fill", read.getStretching());
        assertEquals(18, read.getCaptions().getFontSize());
        assertEquals("https://cdn/logo.png", read.getLogo().getFile());
        assertEquals(AdType.IMA, read.getPlaylist().get(0).getAds().get(0).getAdType());
        assertEquals(7, read.getPlaylist().get(0).getExtraData().getInt("lesson"));
        assertEquals("twitter", read.toJson().getJSONObject("sharing").getJSONArray("sites").getString(1));

        // Malformed JSON and a wrongly typed field both yield null rather than an exception.
        assertNull(PlayerConfig.fromJson("not json"));
        assertNull(PlayerConfig.fromJson("{\"mute\": \"loud\"}"));
        // toJsonWithContext adds the localised messages under "intl" and the analytics settings
        // under "analytics".
        JSONObject withContext = new JSONObject(config.toJsonWithContext(new AnalyticsConfig("co.april2019.thc", "3.0"),
                new ErrorMessagesJson(RuntimeEnvironment.getApplication())));
        assertEquals(6, withContext.getJSONObject("intl").getJSONObject(Locale.getDefault().getLanguage()).getJSONObject("errors").length());
        assertEquals("co.april2019.thc", withContext.getJSONObject("analytics").getString("bundleId"));
    }

    // A stream's renditions and ID3 frames read back from their JSON; a missing section gives none
    @Test
    public void streamInfoReadsBackItsJson() throws Exception {
        // Four different ID3 frame types, each with a distinct payload, are included so each
        // reader path is checked.
        StreamInfo info = new StreamInfo.Builder().setVideoBitrate(800).setFrameRate(25f).setWidth(640).setHeight(360)
                .setAudioBitrate(128).setLanguage("hi").setId3Frames(Arrays.asList(new TextInformationFrame("TIT2", "title", "Lesson 1"),
                        new PrivFrame("owner", new byte[]{1, 2}), new GeobFrame("text/plain", "a.txt", "notes", new byte[]{3}),
                        new BinaryFrame("TXXX", new byte[]{4}))).build();
        StreamInfo read = StreamInfo.fromJson(info.toJson());
        assertEquals(info.toString(), read.toString());
        assertEquals("Lesson 1", ((TextInformationFrame) read.getId3Frames().get(0)).value);
        // Byte 1 of {1, 2} is 2.
        assertEquals(2, ((PrivFrame) read.getId3Frames().get(1)).privateData[1]);
        assertEquals("a.txt", ((GeobFrame) read.getId3Frames().get(2)).filename);
        assertEquals("TXXX", read.getId3Frames().get(3).id);
        JSONObject noAudio = info.toJson();
        noAudio.remove("audio");
        // Removing the "audio" section makes the whole read return null.
        assertNull(StreamInfo.fromJson(noAudio));
    }

    // The setup's own advertising decides the ad type; without it, the first playlist item with ads does
    @Test
    public void adTypeComesFromAdvertisingElseFirstItemWithAds() {
        // When the setup has its own advertising, its type decides the match.
        PlayerConfig ima = new PlayerConfig.Builder().setAdvertising(new VastAdvertisingConfig(AdType.IMA, null)).build();
        assertTrue(AdTypeMatcher.matchesAdType(ima, AdType.IMA));
        assertFalse(AdTypeMatcher.matchesAdType(ima, AdType.VAST));

        // The first item has no ads and is skipped, so the second item's VAST decides and the
        // later IMA item is ignored.
        PlayerConfig byItems = new PlayerConfig.Builder().setPlaylist(Arrays.asList(
                new AdGroup("a.mp4", Collections.emptyList(), null, null),
                new AdGroup("b.mp4", Collections.singletonList(new Ad("pre", "vast.xml", AdType.VAST)), null, null),
                new AdGroup("c.mp4", Collections.singletonList(new Ad("pre", "ima.xml", AdType.IMA)), null, null))).build();
        assertTrue(AdTypeMatcher.matchesAdType(byItems, AdType.VAST));
        assertFalse(AdTypeMatcher.matchesAdType(byItems, AdType.IMA));
        // With no advertising and no ads in any item, no type matches.
        assertFalse(AdTypeMatcher.matchesAdType(new PlayerConfig.Builder().build(), AdType.VAST));
    }
}
