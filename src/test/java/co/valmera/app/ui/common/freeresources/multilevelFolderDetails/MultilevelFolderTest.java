/*
 * Robolectric tests of the study-material screen's Videos tab and the folder details activity, run
 * against a stub backend that records requests and stores seeded records. Each test seeds data,
 * opens the tab with videos(rows), which waits until the folder list has loaded to the expected
 * row count, and may then open the first folder with openOptics. The row and names helpers lay out
 * a list before reading its view holders. Results of child activities are handed back with
 * receiveResult. Checks cover the shown text, the backend's request counts and last request
 * bodies, and the stored records.
 */
package co.valmera.app.ui.common.freeresources.multilevelFolderDetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import co.april2019.thc.R;
import co.valmera.app.TestSupport;
import co.valmera.app.ui.common.SideMenu;
import co.valmera.app.ui.common.freeresources.FreeResourcesActivity;
import co.valmera.app.ui.tutor.batchdetails.resources.ResourcesFragment;
import co.valmera.app.ui.tutor.batchdetails.resources.addresource.AddResourceActivity;

import com.google.gson.JsonObject;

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

/** The free video folders of the study material screen and a free folder's own screen. */
@RunWith(RobolectricTestRunner.class)
public class MultilevelFolderTest {

    /**
     * Login of the seeded tutor; setUp seeds the user with it and videos() opens the side menu as
     * that user, so both must use the same value.
     */
    static final String TUTOR = "9600000001";

    BackendStub backend;
    int tutor;
    /**
     * Set by videos() and used as the activity that starts child screens, so videos() must run
     * before openOptics or any TestSupport.open on it.
     */
    FreeResourcesActivity screen;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
        tutor = backend.seedUser(TUTOR, 91, BackendStub.TUTOR, "Meera");
    }

    @After
    public void tearDown() {
        // Only the add-video test sets this property; clearing it here keeps it from carrying into
        // later tests in the same JVM.
        System.clearProperty(app.network.api.RetrofitProvider.YOUTUBE_URL_SETTING);
        backend.stop();
    }

    /** Side menu, study material, then "Videos": the free video folders once shown. */
    ResourcesFragment videos(int rows) {
        screen = SideMenu.open(backend, TUTOR, "SCREEN_MATERIAL", FreeResourcesActivity.class);
        TestSupport.click(screen.findViewById(R.id.tv_videos));
        ResourcesFragment tab = (ResourcesFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fl_free_resources);
        // Waiting only on the request count could pass before the adapter is filled, so the row
        // count is awaited too; videos(2), after seeding Optics and one top-level video, waits for
        // two rows.
        TestSupport.await(() -> backend.count("v2/videos/folder") >= 1 && tab.folderAdapter.getItemCount() == rows);
        return tab;
    }

    static View row(RecyclerView list, int position) {
        // Without a layout pass, findViewHolderForAdapterPosition gives null for positions that
        // have not been bound yet.
        SideMenu.layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static List<String> names(MultilevelFolderDetailsActivity folder) {
        List<String> names = new ArrayList<>();
        SideMenu.layout(folder.rv_items);
        for (int i = 0; i < folder.adapter.getItemCount(); i++) {
            names.add(((TextView) row(folder.rv_items, i).findViewById(R.id.tv_name)).getText().toString());
        }
        return names;
    }

    /** The free folder "Optics" (tags Physics, Revision) with a sub-folder, a file and a video. */
    int seedOptics() {
        // Tags are seeded before the folder so their ids can be passed to it; physics before
        // revision matches the joined text "Physics, Revision".
        int physics = backend.seedTag("Physics").get("id").getAsInt();
        int revision = backend.seedTag("Revision").get("id").getAsInt();
        int optics = backend.seedFolder(tutor, "Optics", "2026-01-01T10:00:00Z", physics, revision).get("id").getAsInt();
        backend.seedSubFolder(tutor, optics, "Lenses");
        backend.seedFile(optics, "rays.pdf", "light");
        backend.seedFreeVideo(tutor, optics, "Refraction", "yt42", "2026-01-02T10:00:00.000Z");
        return optics;
    }

    MultilevelFolderDetailsActivity openOptics(ResourcesFragment tab, int rows) {
        // Always opens row 0, so the folder must be the first row; with a top-level video also
        // present, Optics is expected at row 0.
        TestSupport.click(row(tab.rv_folders, 0).findViewById(R.id.ll_resource));
        MultilevelFolderDetailsActivity folder = TestSupport.open(screen, MultilevelFolderDetailsActivity.class);
        TestSupport.await(() -> folder.adapter.getItemCount() == rows);
        return folder;
    }

    @Test
    public void theVideosTabListsFreeFoldersAndAFolderShowsItsFoldersVideosAndFiles() {
        int optics = seedOptics();
        // Parent folder 0 seeds the video at the top level, so it shows as a second row of the tab
        // beside Optics.
        backend.seedFreeVideo(tutor, 0, "Welcome", "yt1", "2026-01-01T10:00:00.000Z");
        ResourcesFragment tab = videos(2);
        assertEquals("Optics", ((TextView) row(tab.rv_folders, 0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("Welcome", ((TextView) row(tab.rv_folders, 1).findViewById(R.id.tv_name)).getText().toString());
        assertEquals(View.GONE, tab.iv_tag_filter.getVisibility());

        MultilevelFolderDetailsActivity folder = openOptics(tab, 3);
        assertEquals(1, backend.count("v2/folder/" + optics));
        assertEquals(1, backend.count("v2/videos/folder/" + optics));
        assertEquals("Optics", folder.tv_folder_name.getText().toString());
        assertEquals("Physics, Revision", folder.tv_tags.getText().toString());
        // Rows come sub-folders first, then videos, then files, which is not the order they were
        // seeded in.
        assertEquals(List.of("Lenses", "Refraction", "rays.pdf"), names(folder));
        // The video row's info must be two-digit groups, hours and minutes with seconds allowed;
        // the next test pins the exact form.
        assertTrue(((TextView) row(folder.rv_items, 1).findViewById(R.id.tv_info)).getText().toString().matches("\\d\\d:\\d\\d(:\\d\\d)?"));

        TestSupport.click(row(folder.rv_items, 1));
        assertEquals("yt42", shadowOf(folder).getNextStartedActivity().getStringExtra("param_video_id"));
        TestSupport.click(row(folder.rv_items, 0));
        MultilevelFolderDetailsActivity lenses = TestSupport.open(folder, MultilevelFolderDetailsActivity.class);
        TestSupport.await(() -> "Lenses".equals(lenses.tv_folder_name.getText().toString()) && lenses.tv_empty.getVisibility() == View.VISIBLE);
        TestSupport.click(lenses.iv_folder_options);
        SideMenu.answer(true);
        TestSupport.await(lenses::isFinishing);
        // The finished child's OK result is handed to the parent, which reloads and drops the
        // deleted sub-folder from three rows to two.
        shadowOf(folder).receiveResult(lenses.getIntent(), Activity.RESULT_OK, null);
        TestSupport.await(() -> folder.adapter.getItemCount() == 2);
        assertEquals(List.of("Refraction", "rays.pdf"), names(folder));
    }

    @Test
    public void aVideoAddedOnTheHourShowsItsZeroMinutes() {
        seedOptics();
        MultilevelFolderDetailsActivity folder = openOptics(videos(1), 3);
        // Row 1 is the video seeded on the hour; its info must keep both zero fields rather than
        // shortening them.
        assertEquals("10:00:00", ((TextView) row(folder.rv_items, 1).findViewById(R.id.tv_info)).getText().toString());
    }

    @Test
    public void inTheVideosTabAFolderIsHiddenAndAFreeVideoDeleted() {
        seedOptics();
        backend.seedFreeVideo(tutor, 0, "Welcome", "yt1", "2026-01-01T10:00:00.000Z");
        ResourcesFragment tab = videos(2);
        // Options on the Optics row followed by a confirmation hide the folder: one request to the
        // folders endpoint, the stored folder gains isHidden and the tab drops to one row.
        TestSupport.click(row(tab.rv_folders, 0).findViewById(R.id.iv_options));
        SideMenu.answer(true);
        TestSupport.await(() -> backend.count("v2/videos/folders") == 1 && tab.folderAdapter.getItemCount() == 1);
        assertEquals(1, backend.find("folders", f -> f.has("isHidden")).size());

        TestSupport.click(row(tab.rv_folders, 0).findViewById(R.id.iv_options));
        // Picks the menu item with id 2 of what is now row 0, the top-level video; 0 passes no
        // flags.
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(2, 0);
        SideMenu.answer(true);
        TestSupport.await(() -> backend.count("v2/videos") == 1 && tab.folderAdapter.getItemCount() == 0);
        assertEquals("Deleted Successfully !!", ShadowToast.getTextOfLatestToast());
        // Only the video inside the hidden folder is still stored.
        assertEquals(1, backend.find("resources", r -> true).size());
    }

    @Test
    public void aFileIsUploadedIntoTheFolderAndAnotherDeleted() throws Exception {
        int optics = seedOptics();
        MultilevelFolderDetailsActivity folder = openOptics(videos(1), 3);
        TestSupport.click(folder.iv_add_attachment);
        Intent pick = shadowOf(folder).getNextStartedActivity();
        // Written under the app's files directory so the file URI returned as the picker result
        // can be read back.
        File picked = new File(folder.getFilesDir(), "mirrors.txt");
        Files.write(picked.toPath(), "plane mirror".getBytes(StandardCharsets.UTF_8));
        shadowOf(folder).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        TestSupport.await(() -> folder.adapter.getItemCount() == 4);
        assertEquals(List.of("Lenses", "Refraction", "rays.pdf", "mirrors.txt"), names(folder));
        // The upload request carries the id of the folder being shown.
        assertEquals(optics, backend.lastRequest("v2/attachments").body().get("folderId").getAsInt());

        TestSupport.click(row(folder.rv_items, 2).findViewById(R.id.iv_options));
        SideMenu.answer(true);
        TestSupport.await(() -> folder.adapter.getItemCount() == 3);
        assertEquals(List.of("Lenses", "Refraction", "mirrors.txt"), names(folder));
        assertEquals(1, backend.find("attachments", a -> true).size());
    }

    @Test
    public void aVideoOfTheFolderIsDeletedThenTheFolderItself() {
        int optics = seedOptics();
        MultilevelFolderDetailsActivity folder = openOptics(videos(1), 3);
        TestSupport.click(row(folder.rv_items, 1).findViewById(R.id.iv_options));
        // A video row's popup has a single item, the one with id 2 used below.
        assertEquals(1, ShadowPopupMenu.getLatestPopupMenu().getMenu().size());
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(2, 0);
        SideMenu.answer(true);
        TestSupport.await(() -> backend.count("v2/videos") == 1 && folder.adapter.getItemCount() == 2);
        assertEquals(optics, backend.lastRequest("v2/videos").body().get("parentFolderId").getAsInt());

        TestSupport.click(folder.iv_folder_options);
        SideMenu.answer(true);
        TestSupport.await(folder::isFinishing);
        assertEquals(optics, backend.lastRequest("v2/folders").body().getAsJsonArray("folderIdColl").get(0).getAsInt());
        assertEquals(0, backend.find("folders", f -> f.get("id").getAsInt() == optics).size());
    }

    @Test
    public void aFolderDeletedMeanwhileSaysSo() {
        seedOptics();
        ResourcesFragment tab = videos(1);
        // After the list has loaded, the only stored folder's userId is set to -1; opening it then
        // toasts "folder not found" and leaves the tags empty.
        backend.find("folders", f -> true).get(0).addProperty("userId", -1);
        TestSupport.click(row(tab.rv_folders, 0).findViewById(R.id.ll_resource));
        MultilevelFolderDetailsActivity folder = TestSupport.open(screen, MultilevelFolderDetailsActivity.class);
        TestSupport.await(() -> "folder not found".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", folder.tv_tags.getText().toString());
    }

    @Test
    public void theAddIconOfTheVideosTabAddsAFreeVideo() {
        System.setProperty(app.network.api.RetrofitProvider.YOUTUBE_URL_SETTING, backend.url());
        // The duration PT4M13S, four minutes and thirteen seconds, is expected to be stored as
        // 00:04:13.
        backend.seedYoutubeVideo("abcdefghijk", "Lens maker", "PT4M13S", "none");
        ResourcesFragment tab = videos(0);
        TestSupport.click(tab.iv_add_resource);
        AddResourceActivity add = TestSupport.open(screen, AddResourceActivity.class);
        add.et_url.setText("https://www.youtube.com/watch?v=abcdefghijk");
        TestSupport.click(add.tv_lookup);
        TestSupport.await(() -> "Lens maker".equals(add.tv_title.getText().toString()));
        TestSupport.click(add.tv_add);
        TestSupport.await(add::isFinishing);
        JsonObject added = backend.find("resources", r -> true).get(0);
        // The added video belongs to no batch and is owned by the seeded tutor.
        assertTrue(added.get("batchCode").isJsonNull());
        assertEquals(tutor, added.get("userId").getAsInt());
        assertEquals("00:04:13", added.get("duration").getAsString());
    }
}
