/*
 * Robolectric tests, with native graphics so pixels are really drawn, for the image editor opened
 * from a chat message that carries an image. setUp seeds a tutor, a student, their conversation
 * and one multimedia message. It writes a white PNG at the path the app reads for that attachment,
 * then logs in as the tutor and opens the chat. openDoodle taps the message's doodle button and
 * waits for the editor to lay out. touch and stroke then feed synthetic touches to its canvas, and
 * the tests read the canvas, the saved file and the toasts. Each test gets a fresh backend, which
 * tearDown stops.
 */
package co.valmera.app.ui.common.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import co.april2019.thc.R;
import co.valmera.app.TestSupport;
import co.valmera.app.ui.common.chat.chatwindow.ChatWindowActivity;
import co.valmera.app.ui.tutor.home.HomeActivity;
import co.valmera.app.ui.tutor.home.chatslist.ChatsListFragment;

import com.google.gson.JsonObject;
import com.xprep.library.doodling.DoodleActivity;
import com.xprep.library.doodling.views.DoodleView;

import java.io.File;
import java.io.FileOutputStream;

import stubs.backend.BackendStub;

/** A received chat image opened in the doodle editor, drawn and written on, and saved. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DoodleTest {

    BackendStub backend;
    ChatWindowActivity chat;
    File photo;

    @Before
    public void setUp() throws Exception {
        backend = TestSupport.startBackend();
        // seedUser returns the new user's id, which the conversation and message seeds below need.
        int tutorId = backend.seedUser("9500000001", 91, BackendStub.TUTOR, "Asha Rao");
        int studentId = backend.seedUser("9500000002", 91, BackendStub.STUDENT, "Ravi Kumar");
        String conversationId = backend.seedConversation(1, null, tutorId, studentId);
        JsonObject sent = backend.seedChatMessage(conversationId, studentId, "photo.png");
        // Turning the seeded text message into a multimedia one with an attachment URL is what
        // makes its row offer the doodle button that openDoodle asserts.
        sent.addProperty("messageType", "multimedia");
        sent.addProperty("attachmentUrl", "http://127.0.0.1:1/files/photo.png");
        // the photo was downloaded before: a white 200x100 image
        photo = new File(TestSupport.app().getExternalFilesDir(null), "attachments/photo.png");
        // FileOutputStream cannot create missing folders, so the attachments folder is made first;
        // mkdirs simply returns false when it already exists.
        photo.getParentFile().mkdirs();
        // A 200x100 image has a 2:1 shape, which the first test checks on the fitted canvas, and a
        // pure white background lets every later pixel check tell ink from paper.
        Bitmap white = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        white.eraseColor(Color.WHITE);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // PNG is lossless, so the white reads back exactly; the quality argument is ignored
            // for PNG.
            white.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        HomeActivity home = TestSupport.goHome(backend, "9500000001", HomeActivity.class).get();
        // The chat list is page 1 of the home pager; the last argument is how many chat rows
        // openChat waits for before it opens the first one.
        chat = ChatWindowTest.openChat(home, home.viewPager, (ChatsListFragment) home.pagerAdapter.getItem(1), 1);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    DoodleActivity openDoodle() {
        // Row 0 is the only message, the one received from the student. Asserting the button is
        // visible makes a hidden button fail here instead of as a confusing click that does
        // nothing.
        View fab = ChatWindowTest.row(chat, 0).findViewById(R.id.fabDoodleLeft);
        assertEquals(View.VISIBLE, fab.getVisibility());
        TestSupport.click(fab);
        DoodleActivity doodle = TestSupport.open(chat, DoodleActivity.class);
        // Either condition ends the wait: a positive canvas width means layout has run, so touch
        // coordinates land on real pixels; finishing covers the missing-image case, where the
        // canvas is never laid out.
        TestSupport.await(() -> doodle.isFinishing() || doodle.doodleView.getWidth() > 0);
        return doodle;
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same instant, and meta state 0 means no modifier keys
        // are held; the event goes straight to the view, bypassing any parent.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /**
     * A horizontal stroke at height y from x=40 to x=280. Its midpoint x=160 is the pixel the
     * tests sample, so a stroke at y=20 should colour (160, 20).
     */
    static void stroke(View view, float y) {
        touch(view, MotionEvent.ACTION_DOWN, 40, y);
        touch(view, MotionEvent.ACTION_MOVE, 160, y);
        touch(view, MotionEvent.ACTION_UP, 280, y);
    }

    @Test
    public void theDoodleButtonOfADownloadedImageOpensItInTheEditor() {
        DoodleActivity doodle = openDoodle();
        assertEquals(photo.getAbsolutePath(), doodle.imagePath);
        // fitted to the screen's width, keeping the image's shape
        assertEquals(doodle.doodleView.getWidth() / 2, doodle.doodleView.getHeight());
    }

    @Test
    public void aDrawingAndATextAreSavedOnTheImageInTheSketchbookFolder() {
        DoodleActivity doodle = openDoodle();
        DoodleView canvas = doodle.doodleView;
        // Entering draw mode swaps the main palette for the colour palette.
        TestSupport.click(doodle.findViewById(R.id.iv_draw));
        assertEquals(View.VISIBLE, doodle.colorPaletteLayout.getVisibility());
        assertEquals(View.GONE, doodle.mainPaletteLayout.getVisibility());
        // Touching down starts a stroke. No swatch has been picked, so the pen keeps its starting
        // colour, which is checked later on the saved file.
        touch(canvas, MotionEvent.ACTION_DOWN, 40, 20);
        // palettes hide while the finger draws
        assertEquals(View.GONE, doodle.paletteLayout.getVisibility());
        // Lifting the finger brings the palettes back and finishes a stroke with no move events;
        // the saved file is still expected to show ink at (160, 20).
        touch(canvas, MotionEvent.ACTION_UP, 280, 20);
        assertEquals(View.VISIBLE, doodle.paletteLayout.getVisibility());
        TestSupport.click(doodle.findViewById(R.id.tv_draw_done));
        assertEquals(View.VISIBLE, doodle.mainPaletteLayout.getVisibility());

        TestSupport.click(doodle.findViewById(R.id.iv_text));
        assertEquals(View.VISIBLE, doodle.textPaletteLayout.getVisibility());
        // Moving the size bar changes the text input's size at once; the assertion pins one point
        // of that mapping, progress 40 giving 130 px.
        doodle.fontSizeBar.setProgress(40);
        assertEquals(130f, doodle.textInput.getTextSize(), 0.01);
        doodle.textInput.setText("WW");
        int h = canvas.getHeight();
        // drag the label from the middle to the bottom
        touch(canvas, MotionEvent.ACTION_DOWN, canvas.getWidth() / 2f, h / 2f - 5);
        touch(canvas, MotionEvent.ACTION_MOVE, canvas.getWidth() / 2f, h - 5);
        touch(canvas, MotionEvent.ACTION_UP, canvas.getWidth() / 2f, h - 5);
        TestSupport.click(doodle.findViewById(R.id.fabDoneDoodle));

        assertTrue(doodle.isFinishing());
        // The result intent carries the saved file's path; the assertions below use that path
        // rather than building their own.
        String saved = shadowOf(doodle).getResultIntent().getStringExtra(DoodleActivity.EXTRA_IMAGE_PATH);
        File folder = new File(Environment.getExternalStorageDirectory(), "Sketchbook/Sketchbook Doodling");
        assertEquals(folder, new File(saved).getParentFile());
        // The saved name keeps the source's base name "photo", followed by two six-digit groups
        // joined by an underscore, and stays a PNG.
        assertTrue(new File(saved).getName().matches("photo\\d{6}_\\d{6}\\.png"));
        Bitmap out = BitmapFactory.decodeFile(saved);
        // The saved image is read in canvas coordinates, so these checks only hold when it is
        // saved at the canvas's size.
        assertEquals(0xFFE53935, out.getPixel(160, 20));
        // The centre must be white again because the label was dragged away from where it started.
        assertEquals(Color.WHITE, out.getPixel(160, h / 2));
        // The band from 40 px to 5 px above the bottom is where the dragged label should have left
        // ink.
        assertTrue(hasInk(out, h - 40, h - 5));
        assertEquals(ShadowToast.getTextOfLatestToast(), doodle.getString(R.string.doodle_saved, saved));
    }

    /**
     * Scans rows fromY inclusive to toY exclusive across the full width and stops at the first
     * pixel that isn't opaque white; an empty or inverted range returns false.
     */
    static boolean hasInk(Bitmap bitmap, int fromY, int toY) {
        for (int y = fromY; y < toY; y++)
            for (int x = 0; x < bitmap.getWidth(); x++)
                if (bitmap.getPixel(x, y) != Color.WHITE) return true;
        return false;
    }

    @Test
    public void aSwatchChangesThePenAndUndoAndRedoTakeStrokesBackAndForth() {
        DoodleActivity doodle = openDoodle();
        TestSupport.click(doodle.findViewById(R.id.iv_draw));
        // Robolectric binds no RecyclerView rows until the list is measured and laid out; 1000x100
        // gives room for position 1 to be bound, so its view holder is not null.
        doodle.colorList.measure(0, 0);
        doodle.colorList.layout(0, 0, 1000, 100);
        // Swatch position 1 is the second colour; the canvas pixel below must then show that
        // colour instead of the default pen.
        TestSupport.click(doodle.colorList.findViewHolderForAdapterPosition(1).itemView);
        stroke(doodle.doodleView, 20);
        // getDoodleBitmap reads the editing canvas directly, so undo and redo can be checked
        // without saving.
        assertEquals(0xFF1E88E5, doodle.doodleView.getDoodleBitmap().getPixel(160, 20));
        // Draw mode is closed before undo and redo are tapped.
        TestSupport.click(doodle.findViewById(R.id.tv_draw_done));
        TestSupport.click(doodle.findViewById(R.id.iv_undo));
        // Undo removes the only stroke, leaving the white photo under it.
        assertEquals(Color.WHITE, doodle.doodleView.getDoodleBitmap().getPixel(160, 20));
        TestSupport.click(doodle.findViewById(R.id.iv_redo));
        assertEquals(0xFF1E88E5, doodle.doodleView.getDoodleBitmap().getPixel(160, 20));
    }

    @Test
    public void anImageNoLongerOnTheDeviceClosesTheEditorWithAMessage() {
        View fab = ChatWindowTest.row(chat, 0).findViewById(R.id.fabDoodleLeft);
        // The button is found while the file still exists; the delete must succeed or the test
        // would not be checking a missing file.
        assertTrue(photo.delete());
        TestSupport.click(fab);
        DoodleActivity doodle = TestSupport.open(chat, DoodleActivity.class);
        // Only finishing is awaited: without an image the canvas is never laid out, so
        // openDoodle's wait would not end.
        TestSupport.await(doodle::isFinishing);
        assertEquals(doodle.getString(R.string.doodle_image_missing), ShadowToast.getTextOfLatestToast());
    }
}
