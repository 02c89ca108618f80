/*
 * Tests the batch resources tab for tutors and students. The tutor side covers listing videos by
 * date or title, paging twenty at a time, search, tag filter, playing, hiding, deleting and
 * editing. It also covers adding a YouTube video through AddResourceActivity and working inside
 * folders in MultilevelFolderDetailsActivity. Tutor paths open the batch from home and turn to
 * pager page 4. Student paths log in as a seeded student and go through the student batches list.
 * Tests that look up YouTube point RetrofitProvider's YouTube URL system property at the backend,
 * and tearDown clears it. row() forces a measure and layout pass so positions can be read.
 */
package co.valmera.app.ui.tutor.batchdetails.resources;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import co.april2019.thc.R;
import co.valmera.app.TestSupport;
import co.valmera.app.ui.tutor.batchdetails.BatchDetailsActivity;
import co.valmera.app.ui.tutor.batchdetails.BatchDetailsTest;
import co.valmera.app.ui.tutor.batchdetails.resources.addresource.AddResourceActivity;
import co.valmera.app.ui.tutor.batchdetails.resources.playvideo.PlayVideoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    static final String TUTOR = "9500000001";

    BackendStub backend;
    BatchDetailsActivity details;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
        int tutorId = backend.seedUser(TUTOR, 91, BackendStub.TUTOR, "Ravi");
        backend.seedBatch(tutorId, "alg1", "Algebra", "Maths", "Equations", 1);
    }

    @After
    public void tearDown() {
        // The system property is process-wide, so it is cleared here; otherwise a later test would
        // still send YouTube lookups to this stopped backend.
        System.clearProperty(app.network.api.RetrofitProvider.YOUTUBE_URL_SETTING);
        backend.stop();
    }

    /** From home: the batch's details, then its resources tab, once the first page has loaded. */
    ResourcesFragment open(int expectedRows) {
        details = BatchDetailsTest.openFromHome(backend, TUTOR);
        // Page 4 of the batch pager is the resources tab.
        details.view_pager.setCurrentItem(4);
        ResourcesFragment tab = (ResourcesFragment) details.pagerAdapter.getItem(4);
        // Waits for both loads: the video list on v2/batches/alg1/resources and the folder list
        // for root folder 0. A test passes the row count it expects once these loads finish.
        TestSupport.await(() -> backend.count("v2/batches/alg1/resources") >= 1 && tab.videoAdapter.getItemCount() == expectedRows
                && backend.count("v2/resources/alg1/0") >= 1);
        return tab;
    }

    static View row(RecyclerView list, int position) {
        // A tall, exact 480×4000 size binds every seeded row. findViewHolderForAdapterPosition
        // returns null for a position that is not bound, and .itemView would then throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String title(ResourcesFragment tab, int position) {
        return ((TextView) row(tab.rv_resources, position).findViewById(R.id.tv_title)).getText().toString();
    }

    /** Yes on the confirmation dialog, once it is shown. */
    static void confirm(ResourcesFragment tab) {
        // Runs pending main-looper work so the confirmation dialog is really showing before its
        // button is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        tab.dialog.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void theTutorSeesTheBatchsVideosByDateAndByTitle() {
        // The three alg1 videos are created a day apart, and the alg2 one must not appear, hence
        // open(3). The default order is oldest first.
        backend.seedResource("alg1", 0, "Linear equations", "k1", "2026-01-02T10:00:00.000Z");
        backend.seedResource("alg1", 0, "Algebra basics", "k2", "2026-01-01T10:00:00.000Z");
        backend.seedResource("alg2", 0, "Another batch", "k3", "2026-01-03T10:00:00.000Z");
        backend.seedResource("alg1", 0, "Calculus", "k4", "2026-01-03T10:00:00.000Z");
        ResourcesFragment tab = open(3);
        assertEquals("Algebra basics", title(tab, 0));
        assertEquals("Linear equations", title(tab, 1));
        assertEquals("Calculus", title(tab, 2));
        // The creation date is shown as day, short month and year.
        assertEquals("01 Jan 2026", ((TextView) row(tab.rv_resources, 0).findViewById(R.id.tv_created)).getText().toString());
        assertEquals(View.GONE, tab.ll_empty.getVisibility());

        // The sort toggle sends a second list request with sortBy=title, and the titles then come
        // back in alphabetical order.
        TestSupport.click(tab.tv_sort);
        TestSupport.await(() -> backend.count("v2/batches/alg1/resources") == 2 && tab.videoAdapter.getItemCount() == 3);
        assertEquals("title", backend.lastRequest("v2/batches/alg1/resources").query().get("sortBy"));
        assertEquals("Algebra basics", title(tab, 0));
        assertEquals("Calculus", title(tab, 1));
    }

    @Test
    public void videosComeTwentyAPageAndScrollingLoadsTheNext() {
        for (int i = 0; i < 25; i++) {
            // Seconds 10 to 34 give 25 distinct creation times, so the order is stable; titles
            // Video 100 to 124 sort the same way.
            backend.seedResource("alg1", 0, "Video " + (100 + i), "k" + i, "2026-01-01T10:00:" + (10 + i) + ".000Z");
        }
        // The first page holds 20 of the 25 videos.
        ResourcesFragment tab = open(20);
        tab.rv_resources.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        tab.rv_resources.layout(0, 0, 480, 800);
        // Scrolling far past the end reaches the bottom and asks for the next page at offset 20,
        // which returns the last 5.
        tab.rv_resources.scrollBy(0, 100000);
        TestSupport.await(() -> tab.videoAdapter.getItemCount() == 25);
        assertEquals("20", backend.lastRequest("v2/batches/alg1/resources").query().get("offset"));
    }

    @Test
    public void anEmptyBatchShowsTheEmptyPanel() {
        ResourcesFragment tab = open(0);
        assertEquals(View.VISIBLE, tab.ll_empty.getVisibility());
        assertEquals(View.VISIBLE, tab.tv_empty_sub_msg.getVisibility());
    }

    @Test
    public void searchKeepsTheMatchingVideosAndClosingShowsAllAgain() {
        backend.seedResource("alg1", 0, "Linear equations", "k1", "2026-01-02T10:00:00.000Z");
        backend.seedResource("alg1", 0, "Algebra basics", "k2", "2026-01-01T10:00:00.000Z");
        ResourcesFragment tab = open(2);
        TestSupport.click(details.findViewById(R.id.iv_search));
        assertEquals(View.VISIBLE, tab.ll_search.getVisibility());
        // Submit is false, so the list filters on the typed text; "basic" keeps only "Algebra
        // basics".
        tab.search_view.setQuery("basic", false);
        assertEquals(1, tab.videoAdapter.getItemCount());
        assertEquals("Algebra basics", title(tab, 0));
        TestSupport.click(tab.iv_close_search);
        assertEquals(View.GONE, tab.ll_search.getVisibility());
        // Closing search brings both videos back.
        assertEquals(2, tab.videoAdapter.getItemCount());
    }

    @Test
    public void aTapOnAVideoPlaysIt() {
        backend.seedResource("alg1", 0, "Linear equations", "yt123", "2026-01-02T10:00:00.000Z");
        ResourcesFragment tab = open(1);
        TestSupport.click(row(tab.rv_resources, 0).findViewById(R.id.iv_play));
        Intent started = shadowOf(details).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), started.getComponent().getClassName());
        // The seeded key is passed on as the video id for the player.
        assertEquals("yt123", started.getStringExtra("param_video_id"));
    }

    @Test
    public void theTutorDeletesAVideoOnceConfirmed() {
        backend.seedResource("alg1", 0, "Linear equations", "k1", "2026-01-02T10:00:00.000Z");
        backend.seedResource("alg1", 0, "Algebra basics", "k2", "2026-01-01T10:00:00.000Z");
        ResourcesFragment tab = open(2);
        TestSupport.click(row(tab.rv_resources, 0).findViewById(R.id.iv_options));
        // Item 2 of the row's popup is delete; the listener is called directly because Robolectric
        // shows no real menu.
        shadowOf(ShadowPopupMenu.getLatestPopupMenu()).getOnMenuItemClickListener()
                .onMenuItemClick(ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(2));
        confirm(tab);
        // The backend keeps one resource, and the list drops to one row.
        TestSupport.await(() -> backend.find("resources", r -> true).size() == 1 && tab.videoAdapter.getItemCount() == 1);
        assertEquals("Deleted Successfully !!", ShadowToast.getTextOfLatestToast());
        assertEquals("Linear equations", title(tab, 0));
    }

    @Test
    public void theTutorMakesAVideoInactiveAndStudentsNoLongerSeeIt() {
        backend.seedResource("alg1", 0, "Linear equations", "k1", "2026-01-02T10:00:00.000Z");
        ResourcesFragment tab = open(1);
        TestSupport.click(row(tab.rv_resources, 0).findViewById(R.id.iv_options));
        shadowOf(ShadowPopupMenu.getLatestPopupMenu()).getOnMenuItemClickListener()
                .onMenuItemClick(ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(3));
        confirm(tab);
        // One update request for the resource and one list reload (the second list request).
        TestSupport.await(() -> backend.count("batches/alg1/resources/1") == 1 && backend.count("v2/batches/alg1/resources") == 2
                && tab.videoAdapter.getItemCount() == 1);
        // The backend record now has isHidden 1, and the row shows "Inactive".
        assertEquals(1, backend.find("resources", r -> true).get(0).get("isHidden").getAsInt());
        assertEquals("Inactive", ((TextView) row(tab.rv_resources, 0).findViewById(R.id.tv_status)).getText().toString());
    }

    @Test
    public void theAddIconOpensTheAddResourceScreenForTheBatch() {
        ResourcesFragment tab = open(0);
        TestSupport.click(tab.iv_add_resource);
        Intent started = shadowOf(details).getNextStartedActivity();
        assertEquals(AddResourceActivity.class.getName(), started.getComponent().getClassName());
        // The add screen receives the batch details as a parcelable extra.
        assertNotNull(started.getParcelableExtra("param_batch_details"));
    }

    /** The student logs in, taps the batch on the batches tab and turns to its resources tab. */
    ResourcesFragment openAsStudent(int expectedRows) {
        int student = backend.seedUser("9500000002", 91, BackendStub.STUDENT, "Asha");
        backend.seedBatchStudent("alg1", student, "Asha", false);
        // A student login needs the batch's organization seeded; id 1 matches the seedBatch call
        // in setUp.
        backend.seedOrganization(1);
        co.valmera.app.ui.student.home.StudentHomeActivity home = TestSupport.goHome(backend, "9500000002", co.valmera.app.ui.student.home.StudentHomeActivity.class).get();
        co.valmera.app.ui.student.home.batcheslist.BatchesFragment batches = (co.valmera.app.ui.student.home.batcheslist.BatchesFragment) home.pagerAdapter.getItem(0);
        // batchAdapter is null until the batches list has loaded.
        TestSupport.await(() -> batches.batchAdapter != null && batches.batchAdapter.getItemCount() == 1);
        TestSupport.click(row(batches.rv_batches, 0));
        co.valmera.app.ui.student.batchdetails.StudentBatchDetailsActivity screen = TestSupport.open(home, co.valmera.app.ui.student.batchdetails.StudentBatchDetailsActivity.class);
        // The batch screen sets up its pager after opening, so the test waits before turning to
        // page 4.
        TestSupport.await(() -> screen.pagerAdapter != null);
        screen.view_pager.setCurrentItem(4);
        ResourcesFragment tab = (ResourcesFragment) screen.pagerAdapter.getItem(4);
        // Students read from the v2/students endpoints, for both the video list and the root
        // folder list.
        TestSupport.await(() -> backend.count("v2/students/alg1/resources") == 1 && tab.videoAdapter.getItemCount() == expectedRows
                && backend.count("v2/students/resources/alg1/0") == 1);
        return tab;
    }

    @Test
    public void aStudentSeesOnlyTheActiveVideosAndNoOptions() {
        backend.seedResource("alg1", 0, "Linear equations", "k1", "2026-01-02T10:00:00.000Z");
        // Hides the first record in the backend before the second is seeded, so get(0) is surely
        // that video.
        backend.find("resources", r -> true).get(0).addProperty("isHidden", 1);
        backend.seedResource("alg1", 0, "Algebra basics", "k2", "2026-01-01T10:00:00.000Z");
        ResourcesFragment tab = openAsStudent(1);
        assertEquals("Algebra basics", title(tab, 0));
        // Students get no options icon on rows and no add icon.
        assertEquals(View.GONE, row(tab.rv_resources, 0).findViewById(R.id.iv_options).getVisibility());
        assertEquals(View.GONE, tab.iv_add_resource.getVisibility());
    }

    @Test
    public void aStudentOpensABatchFolderAndSeesItsActiveVideos() {
        int unit1 = backend.seedResourceFolder("alg1", 0, "Unit 1").get("id").getAsInt();
        backend.seedResource("alg1", unit1, "Inside unit 1", "k9", "2026-01-02T10:00:00.000Z");
        // The hidden video inside the folder must not reach the student, so the folder shows one
        // row.
        backend.seedResource("alg1", unit1, "Hidden one", "k8", "2026-01-02T10:00:00.000Z").addProperty("isHidden", 1);
        ResourcesFragment tab = openAsStudent(0);
        TestSupport.await(() -> tab.folderAdapter.getItemCount() == 1);
        TestSupport.click(row(tab.rv_folders, 0).findViewById(R.id.ll_resource));
        co.valmera.app.ui.common.freeresources.multilevelFolderDetails.MultilevelFolderDetailsActivity folder = TestSupport.open(tab.getActivity(),
                co.valmera.app.ui.common.freeresources.multilevelFolderDetails.MultilevelFolderDetailsActivity.class);
        TestSupport.await(() -> backend.count("v2/students/resources/alg1/" + unit1) == 1 && folder.adapter.getItemCount() == 1);
        assertEquals("Unit 1", folder.tv_folder_name.getText().toString());
        assertEquals(View.GONE, row(folder.rv_items, 0).findViewById(R.id.iv_options).getVisibility());
        // Students get no folder options either.
        assertEquals(View.GONE, folder.iv_folder_options.getVisibility());
    }

    AddResourceActivity openAdd() {
        ResourcesFragment tab = open(0);
        TestSupport.click(tab.iv_add_resource);
        return TestSupport.open(details, AddResourceActivity.class);
    }

    @Test
    public void theTutorLooksUpAYoutubeLinkPicksATagAndAddsItToTheBatch() {
        System.setProperty(app.network.api.RetrofitProvider.YOUTUBE_URL_SETTING, backend.url());
        // The duration "PT1H4M3S" is 1 hour, 4 minutes and 3 seconds, shown and stored as
        // "01:04:03".
        backend.seedYoutubeVideo("dQw4w9WgXcQ", "Quadratic equations", "PT1H4M3S", "none");
        int tag = backend.seedTag("Revision").get("id").getAsInt();
        AddResourceActivity add = openAdd();
        add.et_url.setText("https://youtu.be/dQw4w9WgXcQ");
        TestSupport.click(add.tv_lookup);
        TestSupport.await(() -> "Quadratic equations".equals(add.tv_title.getText().toString()));
        assertEquals("01:04:03", add.tv_duration.getText().toString());

        TestSupport.click(add.tv_tags);
        TestSupport.await(() -> add.tagsDialog != null && add.tagsDialog.isShowing());
        assertEquals("Revision", add.tagsDialog.getListView().getAdapter().getItem(0).toString());
        // Ticks the tag at position 0 and presses OK. Idling lets the dialog's callbacks run
        // before the tags label is read.
        add.tagsDialog.getListView().performItemClick(add.tagsDialog.getListView(), 0, 0);
        add.tagsDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Revision", add.tv_tags.getText().toString());

        TestSupport.click(add.tv_add);
        TestSupport.await(add::isFinishing);
        com.google.gson.JsonObject added = backend.find("resources", r -> true).get(0);
        assertEquals("alg1", added.get("batchCode").getAsString());
        assertEquals("dQw4w9WgXcQ", added.get("key").getAsString());
        assertEquals("01:04:03", added.get("duration").getAsString());
        assertEquals(tag, added.get("tagIds").getAsJsonArray().get(0).getAsInt());
        // A looked-up video is stored as type youtube-hosted, with the key taken from the link.
        assertEquals("youtube-hosted", added.get("type").getAsString());
        ResourcesFragment tab = (ResourcesFragment) details.pagerAdapter.getItem(4);
        // Robolectric does not return results on finish; delivering RESULT_OK for the add intent
        // makes the tab reload and show the new video.
        shadowOf(details).receiveResult(add.getIntent(), android.app.Activity.RESULT_OK, null);
        TestSupport.await(() -> tab.videoAdapter.getItemCount() == 1);
        assertEquals("Quadratic equations", title(tab, 0));
    }

    @Test
    public void anUnknownYoutubeLinkIsNotFoundAndCannotBeAdded() {
        System.setProperty(app.network.api.RetrofitProvider.YOUTUBE_URL_SETTING, backend.url());
        AddResourceActivity add = openAdd();
        add.et_url.setText("https://youtu.be/nothing1234");
        TestSupport.click(add.tv_lookup);
        // One lookup that finds nothing. The video panel stays hidden and the add button stays
        // disabled.
        TestSupport.await(() -> backend.count("youtube/v3/videos") == 1 && "No YouTube video at this link".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, add.ll_video.getVisibility());
        assertEquals(false, add.tv_add.isEnabled());
    }

    @Test
    public void theTutorDeletesABatchFolder() {
        backend.seedResourceFolder("alg1", 0, "Unit 1");
        backend.seedResourceFolder("alg1", 0, "Unit 2");
        ResourcesFragment tab = open(0);
        TestSupport.await(() -> tab.folderAdapter.getItemCount() == 2);
        // For a folder row, the options icon goes straight to confirmation, with no popup.
        TestSupport.click(row(tab.rv_folders, 0).findViewById(R.id.iv_options));
        confirm(tab);
        // The folder list is read a second time after the delete, and "Unit 2" is what remains.
        TestSupport.await(() -> backend.count("v2/resources/alg1/0") == 2 && tab.folderAdapter.getItemCount() == 1);
        assertEquals("Unit 2", backend.find("resourceFolders", r -> true).get(0).get("name").getAsString());
    }

    co.valmera.app.ui.common.freeresources.multilevelFolderDetails.MultilevelFolderDetailsActivity openUnit(ResourcesFragment tab, int rows) {
        TestSupport.await(() -> tab.folderAdapter.getItemCount() == 1);
        TestSupport.click(row(tab.rv_folders, 0).findViewById(R.id.ll_resource));
        // The folder screen is opened from the tab's row, and the test waits until it shows the
        // expected number of rows.
        co.valmera.app.ui.common.freeresources.multilevelFolderDetails.MultilevelFolderDetailsActivity folder = TestSupport.open(details,
                co.valmera.app.ui.common.freeresources.multilevelFolderDetails.MultilevelFolderDetailsActivity.class);
        TestSupport.await(() -> folder.adapter.getItemCount() == rows);
        return folder;
    }

    /**
     * Performs a menu item on the latest popup by its id, running its action without a click on a
     * real view.
     */
    static void menu(int item) {
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(item, 0);
    }

    @Test
    public void theTutorOpensABatchFolderMakesAVideoInactiveAndDeletesAnother() {
        // Unit 1 holds one subfolder and two videos, so the folder shows 3 rows. The subfolder is
        // row 0, "Inside unit 1" (k9) is row 1 and "Also inside" is row 2.
        int unit1 = backend.seedResourceFolder("alg1", 0, "Unit 1").get("id").getAsInt();
        backend.seedResourceFolder("alg1", unit1, "Worked examples");
        backend.seedResource("alg1", unit1, "Inside unit 1", "k9", "2026-01-02T10:00:00.000Z");
        backend.seedResource("alg1", unit1, "Also inside", "k7", "2026-01-03T10:00:00.000Z");
        co.valmera.app.ui.common.freeresources.multilevelFolderDetails.MultilevelFolderDetailsActivity folder = openUnit(open(0), 3);
        assertEquals(1, backend.count("v2/resources/alg1/" + unit1));
        // Inside a batch folder the add-attachment icon is hidden.
        assertEquals(View.GONE, folder.iv_add_attachment.getVisibility());

        TestSupport.click(row(folder.rv_items, 1).findViewById(R.id.iv_options));
        // In the folder's popup, item 1 makes the video inactive. The same id in the tab's popup
        // opens the edit screen instead.
        menu(1);
        // The folder is read a second time, and row 1's info text ends in "Inactive".
        TestSupport.await(() -> backend.count("v2/resources/alg1/" + unit1) == 2
                && ((TextView) row(folder.rv_items, 1).findViewById(R.id.tv_info)).getText().toString().endsWith("Inactive"));
        assertEquals(1, backend.find("resources", r -> r.get("key").getAsString().equals("k9")).get(0).get("isHidden").getAsInt());
        assertEquals("Students no longer see the video", ShadowToast.getTextOfLatestToast());

        TestSupport.click(row(folder.rv_items, 2).findViewById(R.id.iv_options));
        menu(2);
        // Answers the pending confirmation with yes.
        co.valmera.app.ui.common.SideMenu.answer(true);
        // A third folder read follows the delete, leaving 2 rows.
        TestSupport.await(() -> backend.count("v2/resources/alg1/" + unit1) == 3 && folder.adapter.getItemCount() == 2);
        assertEquals("Deleted Successfully !!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theTutorTakesAFolderOffTheBatch() {
        int unit1 = backend.seedResourceFolder("alg1", 0, "Unit 1").get("id").getAsInt();
        co.valmera.app.ui.common.freeresources.multilevelFolderDetails.MultilevelFolderDetailsActivity folder = openUnit(open(0), 0);
        // The folder's own options remove the folder from the batch after a yes, and then the
        // screen finishes.
        TestSupport.click(folder.iv_folder_options);
        co.valmera.app.ui.common.SideMenu.answer(true);
        TestSupport.await(folder::isFinishing);
        // The removal request lists the folder's id in folderIdColl.
        assertEquals(unit1, backend.lastRequest("v2/resources/alg1").body().getAsJsonArray("folderIdColl").get(0).getAsInt());
        assertEquals(0, backend.find("resourceFolders", r -> true).size());
        ResourcesFragment tab = (ResourcesFragment) details.pagerAdapter.getItem(4);
        shadowOf(details).receiveResult(folder.getIntent(), android.app.Activity.RESULT_OK, null);
        // Two root-folder reads: the first load and the reload after the result comes back.
        TestSupport.await(() -> backend.count("v2/resources/alg1/0") == 2 && tab.folderAdapter.getItemCount() == 0);
    }

    @Test
    public void theTagFilterKeepsTheVideosCarryingTheTagAndAllShowsEveryVideo() {
        int revision = backend.seedTag("Revision").get("id").getAsInt();
        // The extra argument gives this video the Revision tag.
        backend.seedResource("alg1", 0, "Linear equations", "k1", "2026-01-02T10:00:00.000Z", revision);
        backend.seedResource("alg1", 0, "Algebra basics", "k2", "2026-01-01T10:00:00.000Z");
        ResourcesFragment tab = open(2);
        TestSupport.click(tab.iv_tag_filter);
        // The tag menu is built from a v2/tags request for this batch, so the test waits for both
        // the request and the popup.
        TestSupport.await(() -> backend.count("v2/tags") == 1 && ShadowPopupMenu.getLatestPopupMenu() != null);
        assertEquals("alg1", backend.lastRequest("v2/tags").query().get("batchCode"));
        assertEquals("Revision", ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(revision).getTitle().toString());
        menu(revision);
        TestSupport.await(() -> backend.count("v2/batches/alg1/resources") == 2 && tab.videoAdapter.getItemCount() == 1);
        // The chosen tag is sent as a JSON-style list of ids, such as "[" + id + "]".
        assertEquals("[" + revision + "]", backend.lastRequest("v2/batches/alg1/resources").query().get("tags"));
        assertEquals("Linear equations", title(tab, 0));

        TestSupport.click(tab.iv_tag_filter);
        TestSupport.await(() -> backend.count("v2/tags") == 2);
        // Menu id 0 clears the filter, and the third list request returns both videos again.
        menu(0);
        TestSupport.await(() -> backend.count("v2/batches/alg1/resources") == 3 && tab.videoAdapter.getItemCount() == 2);
    }

    @Test
    public void theTutorEditsAVideoOnTheAddScreenOpenedWithItsLink() {
        System.setProperty(app.network.api.RetrofitProvider.YOUTUBE_URL_SETTING, backend.url());
        backend.seedYoutubeVideo("yt1234567ab", "Linear equations", "PT10M", "none");
        backend.seedResource("alg1", 0, "Linear equations", "yt1234567ab", "2026-01-02T10:00:00.000Z");
        ResourcesFragment tab = open(1);
        TestSupport.click(row(tab.rv_resources, 0).findViewById(R.id.iv_options));
        // In the tab's popup, item 1 opens the add screen in edit mode for this video.
        menu(1);
        AddResourceActivity edit = TestSupport.open(details, AddResourceActivity.class);
        // The link is rebuilt as a youtu.be short link from the stored key, and the lookup then
        // fills in the title. "PT10M" is shown as "00:10:00".
        assertEquals("https://youtu.be/yt1234567ab", edit.et_url.getText().toString());
        TestSupport.await(() -> "Linear equations".equals(edit.tv_title.getText().toString()));
        assertEquals("00:10:00", edit.tv_duration.getText().toString());
    }

    @Test
    public void anExpiredSessionIsRenewedAndTheBatchFoldersAreReadAgainFromTheirOwnEndpoint() {
        backend.seedResourceFolder("alg1", 0, "Unit 1");
        details = BatchDetailsTest.openFromHome(backend, TUTOR);
        // Tokens are expired after the details screen opens but before the resources tab loads.
        backend.expireAccessTokens();
        details.view_pager.setCurrentItem(4);
        ResourcesFragment tab = (ResourcesFragment) details.pagerAdapter.getItem(4);
        // Two root-folder reads: the rejected one and the retry after renewal, both on the same
        // endpoint.
        TestSupport.await(() -> backend.count("v2/resources/alg1/0") == 2 && tab.folderAdapter.getItemCount() == 1);
        // The retry never goes to v2/videos/folder.
        assertEquals(0, backend.count("v2/videos/folder"));
    }
}
