/*
 * Follows content items from the course's content tab into the screens they open: the JW player,
 * the YouTube player and the PDF viewer. It also checks the error states of each. openFirstItem
 * seeds nothing itself; each test seeds one row and then opens the screen that tapping it starts.
 * Server errors, missing files and player events are then produced through the stub backend,
 * temporary files or the player bridge. The assertions read the screens' views.
 */
package app.course.content;

import static app.course.content.ContentTest.rows;
import static app.course.content.ContentTest.item;
import static app.course.content.ContentTest.tapRow;
import static app.course.content.ContentTest.video;
import static co.valmera.app.ui.common.videostore.batchdetail.CourseTestSupport.course;
import static co.valmera.app.ui.common.videostore.batchdetail.CourseTestSupport.openCourse;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import co.april2019.thc.R;
import co.valmera.app.TestSupport;
import co.valmera.app.ui.common.jwplayer.JWPlayerActivity;
import co.valmera.app.ui.common.pdfview.PdfViewerActivity;
import co.valmera.app.ui.common.videostore.batchdetail.OnlineBatchDetailActivity;
import co.valmera.app.ui.tutor.batchdetails.resources.playvideo.PlayVideoActivity;

import app.video.player2.VideoPlayerImpl;

import app.network.api.RetrofitProvider;

import com.google.gson.JsonObject;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import stubs.backend.BackendStub;

/** The players and the viewer that a course's content opens: a student taps the item in the content tab. */
@RunWith(RobolectricTestRunner.class)
public class PlayersTest {

    BackendStub backend;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
        // Puts the API URL setting back to its default after the stub stops.
        System.setProperty(RetrofitProvider.API_URL_SETTING, RetrofitProvider.DEFAULT_API_URL);
    }

    /** The student opens the course's content tab and taps its first item; the screen it opens. */
    <T extends android.app.Activity> T openFirstItem(Class<T> screen) {
        OnlineBatchDetailActivity detail = openCourse(backend, "9000000420", course("Algebra"));
        detail.viewPager.setCurrentItem(detail.pageOf(ContentFragment.class));
        ContentFragment content = detail.getContentFragment();
        // Waits for at least one row, since every test seeds exactly the item it then taps.
        TestSupport.await(() -> content.getView() != null && rows(content).getAdapter().getItemCount() > 0);
        tapRow(content, 0);
        return TestSupport.open(detail, screen);
    }

    // A JW video without a link plays the stream that the server gives for its key
    @Test
    public void aJwVideoWithoutALinkPlaysTheStreamOfItsKey() {
        // A video with no URL and key k9 goes to the JW player, which must ask the server for k9's
        // stream.
        backend.seedContent(1, -1, video("Limits", null, "k9"));
        backend.seedJwVideo("k9", "https://cdn.example.org/k9.m3u8");
        JWPlayerActivity player = openFirstItem(JWPlayerActivity.class);

        ShadowVideoView video = shadowOf(player.videoView);
        TestSupport.await(() -> "https://cdn.example.org/k9.m3u8".equals(video.getVideoURIString()));
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertEquals("Limits", ((TextView) player.findViewById(R.id.tv_title)).getText().toString());
        // The stream was requested by key through the vidKey query parameter.
        assertEquals("k9", backend.lastRequest("v2/course/content/getJWUrl").query().get("vidKey"));
    }

    @Test
    public void anUnknownKeyOrAClosedStoreShowsTheServersMessage() {
        // Key k404 is never seeded, so the server's not-found message arrives as a toast and the
        // loading view hides.
        backend.seedContent(1, -1, video("Limits", null, "k404"));
        JWPlayerActivity player = openFirstItem(JWPlayerActivity.class);
        TestSupport.await(() -> "Video not found".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, player.loadingView.getVisibility());

        // After the store closes, a fresh fetch shows the server's message in the error view and
        // hides the video.
        backend.closeStore("Videos are paused");
        player.presenter.fetchVideoData("k404");
        TestSupport.await(() -> player.tvError.getVisibility() == View.VISIBLE);
        assertEquals("Videos are paused", player.tvError.getText().toString());
        assertEquals(View.GONE, player.videoView.getVisibility());
    }

    JsonObject document(String name, String url) {
        JsonObject doc = item(name, 3);
        doc.addProperty("url", url);
        doc.addProperty("format", "pdf");
        return doc;
    }

    // A document is downloaded and shown with its pages
    @Test
    public void aDocumentIsDownloadedAndShown() throws Exception {
        File pdf = File.createTempFile("notes", ".pdf");
        // A minimal PDF text declaring two pages, enough for the viewer to report a page count of
        // 2.
        Files.writeString(pdf.toPath(), "%PDF-1.4\n1 0 obj << /Type /Pages /Count 2 >> endobj\n"
                + "2 0 obj << /Type /Page /Contents 4 0 R >> endobj\n3 0 obj << /Type /Page /Contents 5 0 R >> endobj\n%%EOF");
        backend.seedContent(1, -1, document("Notes", pdf.toURI().toString()));
        PdfViewerActivity viewer = openFirstItem(PdfViewerActivity.class);

        TestSupport.await(() -> viewer.pdfView.getVisibility() == View.VISIBLE);
        assertEquals(2, viewer.pdfView.getPageCount());
        assertEquals(View.GONE, viewer.loadingView.getVisibility());
        assertEquals(View.GONE, viewer.errorView.getVisibility());
    }

    @Test
    public void aMissingOrUnreadableDocumentShowsTheErrorState() throws Exception {
        // A path under the stub that holds no file, so the download fails.
        backend.seedContent(1, -1, document("Gone", backend.url() + "files/999/gone.pdf"));
        PdfViewerActivity missing = openFirstItem(PdfViewerActivity.class);
        TestSupport.await(() -> missing.errorView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, missing.pdfView.getVisibility());

        File notPdf = File.createTempFile("notes", ".pdf");
        // A file with a .pdf name but HTML content must still end in the error state.
        Files.writeString(notPdf.toPath(), "<html>moved</html>");
        PdfViewerActivity.showError(missing, false);
        missing.showPdf(notPdf);
        assertEquals(View.VISIBLE, missing.errorView.getVisibility());
    }

    // A YouTube video loads when the player is ready; the player's events show under it
    @Test
    public void aYouTubeVideoLoadsWhenThePlayerIsReadyAndItsEventsShow() {
        backend.seedContent(1, -1, video("Talk", "https://www.youtube.com/watch?v=abcdefghijk", null));
        PlayVideoActivity player = openFirstItem(PlayVideoActivity.class);
        VideoPlayerImpl bridge = player.playerView.getBridge();

        // The player reports ready only after both the API-ready and ready events; it then loads
        // the id from position 0.0.
        bridge.sendYouTubeIFrameAPIReady();
        bridge.sendReady();
        TestSupport.await(() -> player.playerView.getApiReady());
        assertEquals("loadVideo('abcdefghijk', 0.0)", shadowOf(player.playerView).getLastEvaluatedJavascript());

        // State "1" shows as Playing. A duration of 125.5 s shows as 02:05 and a current time of
        // 61 s as 01:01.
        bridge.sendStateChange("1");
        bridge.sendVideoDuration("125.5");
        bridge.sendVideoCurrentTime("61");
        TestSupport.await(() -> player.tvTime.getText().length() > 0);
        assertEquals("Playing", player.tvState.getText().toString());
        assertEquals("01:01 / 02:05", player.tvTime.getText().toString());

        // Error 150 replaces the state text with the not-playable message.
        bridge.sendError("150");
        TestSupport.await(() -> !"Playing".equals(player.tvState.getText().toString()));
        assertEquals(player.getString(R.string.video_not_playable_here), player.tvState.getText().toString());
    }
}
