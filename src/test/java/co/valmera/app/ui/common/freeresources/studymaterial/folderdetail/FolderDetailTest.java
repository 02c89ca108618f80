/*
 * Drives the folder detail screen under Robolectric. Each test seeds a tutor and one folder in the
 * stub backend, opens the study material list through the side menu, and taps the folder's row to
 * reach the detail screen. Tests then act on that screen and check two things: what it shows, and
 * which requests the stub received. The list field is set only once folder has run, and the
 * backend is stopped after every test.
 */
package co.valmera.app.ui.common.freeresources.studymaterial.folderdetail;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.PopupMenu;

import androidx.recyclerview.widget.RecyclerView;

import co.april2019.thc.R;
import co.valmera.app.TestSupport;
import co.valmera.app.ui.common.SideMenu;
import co.valmera.app.ui.common.freeresources.FreeResourcesActivity;
import co.valmera.app.ui.common.freeresources.studymaterial.StudyMaterialFragment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class FolderDetailTest {

    /**
     * Mobile number the side menu signs in with. setUp seeds the tutor under this same number, so
     * the signed-in user owns the seeded folder.
     */
    static final String MOBILE = "9100000081";

    BackendStub backend;
    int tutor;
    int folder;
    /**
     * The folder list fragment behind the detail screen, set by folder. The folder deletion test
     * waits on its adapter after the detail screen closes.
     */
    StudyMaterialFragment list;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
        tutor = backend.seedUser(MOBILE, 91, BackendStub.TUTOR, "Asha");
        // The folder starts with no files. Tests seed the files they need before calling folder,
        // which then waits for exactly that many rows.
        folder = backend.seedFolder(tutor, "Optics", "2026-01-01T10:00:00Z").get("id").getAsInt();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The study material list, then a tap on the folder's row. */
    FolderDetailActivity folder(int files) {
        FreeResourcesActivity material = SideMenu.open(backend, MOBILE, "SCREEN_MATERIAL", FreeResourcesActivity.class);
        list = (StudyMaterialFragment) material.getSupportFragmentManager().findFragmentById(R.id.fl_free_resources);
        // Exactly one row is expected, the folder seeded in setUp, and the tap below relies on it
        // sitting at position 0.
        TestSupport.await(() -> list.adapter.getItemCount() == 1);
        // The recycler needs a layout pass first: without one, findViewHolderForAdapterPosition
        // returns null and the click would throw.
        SideMenu.layout(list.rv_folders);
        list.rv_folders.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Robolectric records the started activity instead of launching it, so the detail screen
        // is built from the intent the tap produced.
        FolderDetailActivity screen = TestSupport.open(material, FolderDetailActivity.class);
        // Callers must pass the number of files they seeded, or this wait never holds.
        TestSupport.await(() -> screen.adapter.getItemCount() == files);
        return screen;
    }

    static List<String> names(FolderDetailActivity screen) {
        List<String> names = new ArrayList<>();
        // Names are read through the adapter's displayName, in the adapter's current order, so the
        // sort test sees the reordered list.
        screen.adapter.attachments.forEach(a -> names.add(screen.adapter.displayName(a)));
        return names;
    }

    static RecyclerView.ViewHolder row(FolderDetailActivity screen, int position) {
        // Laid out again for the same reason as in folder, since the rows were only bound after
        // the files loaded.
        SideMenu.layout(screen.rv_attachments);
        return screen.rv_attachments.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void theFolderShowsItsNameAndFiles() {
        backend.seedFile(folder, "notes.pdf", "chapter one");
        backend.seedFile(folder, "Slides.ppt", "slides");
        FolderDetailActivity screen = folder(2);
        assertEquals("Optics", screen.tv_folder_name.getText().toString());
        // Rows keep the seed order here because no sort has been applied.
        assertEquals(List.of("notes.pdf", "Slides.ppt"), names(screen));
    }

    @Test
    public void aPickedFileIsUploadedThenAddedToTheFolderAndDownloadsUnchanged() throws Exception {
        FolderDetailActivity screen = folder(0);
        TestSupport.click(screen.findViewById(R.id.btn_add_attachments));
        Intent pick = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The array holds every byte value from 0 to 255 once. Any text decoding or dropped byte
        // between upload and download would therefore fail the array comparison below.
        byte[] diagram = new byte[256];
        for (int i = 0; i < diagram.length; i++) diagram[i] = (byte) i;
        File picked = new File(screen.getFilesDir(), "diagram.png");
        Files.write(picked.toPath(), diagram);
        // The picker's result is fed back by hand as a file Uri inside the app's files directory.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        TestSupport.await(() -> screen.adapter.getItemCount() == 1);
        assertEquals(List.of("diagram.png"), names(screen));
        // Two requests are checked. The attachment record carries this folder's id, and the raw
        // file goes to the files endpoint with a fixed folder query.
        assertEquals(folder, backend.lastRequest("v2/attachments").body().get("folderId").getAsInt());
        assertEquals("ValmeraFreeResources", backend.lastRequest("files").query().get("folder"));
        assertEquals("File added", ShadowToast.getTextOfLatestToast());
        // a tap downloads the file that was uploaded, byte for byte
        row(screen, 0).itemView.performClick();
        // Opening is asynchronous, so the test peeks without consuming until an intent appears,
        // then consumes it on the next line.
        TestSupport.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals("image/png", shadowOf(screen).getNextStartedActivity().getType());
        // The download is saved in the cache directory under the file's display name.
        assertArrayEquals(diagram, Files.readAllBytes(new File(screen.getCacheDir(), "diagram.png").toPath()));
    }

    @Test
    public void aFailedUploadSaysSoAndAddsNothing() throws Exception {
        FolderDetailActivity screen = folder(0);
        TestSupport.click(screen.findViewById(R.id.btn_add_attachments));
        Intent pick = shadowOf(screen).getNextStartedActivity();
        // Stopping the backend after the picker opens but before its result arrives makes the
        // upload request itself fail.
        backend.stop();
        File picked = new File(screen.getFilesDir(), "summary.txt");
        Files.write(picked.toPath(), "light".getBytes(StandardCharsets.UTF_8));
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        TestSupport.await(() -> "Error uploading attachments !!\nTry again..".equals(ShadowToast.getTextOfLatestToast()));
        // Null covers the case where no progress dialog was ever created.
        assertTrue(screen.progressDialog == null || !screen.progressDialog.isShowing());
    }

    @Test
    public void aFileIsDeletedAfterConfirming() {
        backend.seedFile(folder, "notes.pdf", "chapter one");
        int slides = backend.seedFile(folder, "slides.ppt", "slides").get("id").getAsInt();
        FolderDetailActivity screen = folder(2);
        // Row 1 is slides.ppt, seeded second, and its options icon opens a popup menu.
        row(screen, 1).itemView.findViewById(R.id.iv_options).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The popup's listener is called directly with item 0, which acts as delete here.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        SideMenu.answer(true);
        TestSupport.await(() -> screen.adapter.getItemCount() == 1);
        assertEquals(List.of("notes.pdf"), names(screen));
        // The delete request sends an array of ids, and its first entry must be the id of slides,
        // not notes.
        assertEquals(slides, backend.lastRequest("v2/attachments").body().getAsJsonArray("attachmentsIdColl").get(0).getAsInt());
    }

    @Test
    public void deletingTheFolderClosesItAndTheListReloads() {
        // Builds a chain: Lenses inside the folder, and Convex inside Lenses. The empty result
        // below therefore shows the nested subfolders are removed too.
        backend.seedSubFolder(tutor, backend.seedSubFolder(tutor, folder, "Lenses").get("id").getAsInt(), "Convex");
        FolderDetailActivity screen = folder(0);
        TestSupport.click(screen.findViewById(R.id.iv_delete_folder));
        SideMenu.answer(true);
        TestSupport.await(screen::isFinishing);
        // find with an always-true filter returns every folder record, and none may remain.
        assertTrue(backend.find("folders", f -> true).isEmpty());
        // The list screen behind the closed detail screen must reload and drop its row.
        TestSupport.await(() -> list.adapter.getItemCount() == 0);
    }

    @Test
    public void aTappedFileIsDownloadedAndOpened() throws Exception {
        backend.seedFile(folder, "notes.txt", "chapter one");
        FolderDetailActivity screen = folder(1);
        row(screen, 0).itemView.performClick();
        TestSupport.await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent view = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The type follows the file's extension: .txt gives text/plain here, and .png gave
        // image/png in the upload test.
        assertEquals("text/plain", view.getType());
        String saved = new String(Files.readAllBytes(new File(screen.getCacheDir(), "notes.txt").toPath()), StandardCharsets.UTF_8);
        assertEquals("chapter one", saved);
    }

    @Test
    public void aFailedDownloadSaysSo() {
        backend.seedFile(folder, "notes.txt", "chapter one");
        // Every stored file body is deleted but the attachment record stays. The row still shows,
        // yet the download has nothing to fetch.
        backend.remove("files", f -> true);
        FolderDetailActivity screen = folder(1);
        row(screen, 0).itemView.performClick();
        TestSupport.await(() -> "Download failed, try again".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void filesSortByNameIgnoringCaseAndBack() {
        backend.seedFile(folder, "b.pdf", "b");
        backend.seedFile(folder, "C.pdf", "c");
        backend.seedFile(folder, "a.pdf", "a");
        FolderDetailActivity screen = folder(3);
        // Seeded as b, C, a. A case-blind sort gives a, b, C, whereas plain String order would put
        // C first because uppercase letters sort before lowercase.
        TestSupport.click(screen.findViewById(R.id.iv_sort_files));
        assertEquals(List.of("a.pdf", "b.pdf", "C.pdf"), names(screen));
        // A second tap restores the order the backend returned (b, C, a), not a descending sort,
        // which would give C, b, a.
        TestSupport.click(screen.findViewById(R.id.iv_sort_files));
        assertEquals(List.of("b.pdf", "C.pdf", "a.pdf"), names(screen));
    }

    @Test
    public void uploadNameHelpers() {
        FolderDetailActivity screen = folder(0);
        // resolveUrl keeps what follows the folder prefix and its slash.
        assertEquals("3_notes.pdf", screen.presenter.resolveUrl("ValmeraFreeResources/3_notes.pdf"));
        // buildUrl returns the file's extension, dot included.
        assertEquals(".pdf", screen.presenter.buildUrl("notes.pdf"));
        // formatPath inserts the w_300,h_300,e_blur:500 segment right after upload/ and leaves the
        // rest of the path unchanged.
        assertEquals("https://files.example/upload/w_300,h_300,e_blur:500/v1/a.jpg", screen.presenter.formatPath("https://files.example/upload/v1/a.jpg"));
        // getBaseUrl returns the same folder name the upload test saw in the files query.
        assertEquals("ValmeraFreeResources", screen.presenter.getBaseUrl());
    }
}
