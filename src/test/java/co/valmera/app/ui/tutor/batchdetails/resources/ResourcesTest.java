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
        System.clearProperty(app.network.api.RetrofitProvider.YOUTUBE_URL_SETTING);
        backend.stop();
    }

    /** From home: the batch's details, then its resources tab, once the first page has loaded. */
    ResourcesFragment open(int expectedRows) {
        details = BatchDetailsTest.openFromHome(backend, TUTOR);
        details.view_pager.setCurrentItem(4);
        ResourcesFragment tab = (ResourcesFragment) details.pagerAdapter.getItem(4);
        TestSupport.await(() -> backend.count("v2/batches/alg1/resources") >= 1 && tab.videoAdapter.getItemCount() == expectedRows
                && backend.count("v2/resources/alg1/0") >= 1);
        return tab;
    }

    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String title(ResourcesFragment tab, int position) {
        return ((TextView) row(tab.rv_resources, position).findViewById(R.id.tv_title)).getText().toString();
    }

    /** Yes on the confirmation dialog, once it is shown. */
    static void confirm(ResourcesFragment tab) {
        shadowOf(Looper.getMainLooper()).idle();
        tab.dialog.dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void theTutorSeesTheBatchsVideosByDateAndByTitle() {
        backend.seedResource("alg1", 0, "Linear equations", "k1", "2026-01-02T10:00:00.000Z");
        backend.seedResource("alg1", 0, "Algebra basics", "k2", "2026-01-01T10:00:00.000Z");
        backend.seedResource("alg2", 0, "Another batch", "k3", "2026-01-03T10:00:00.000Z");
        backend.seedResource("alg1", 0, "Calculus", "k4", "2026-01-03T10:00:00.000Z");
        ResourcesFragment tab = open(3);
        assertEquals("Algebra basics", title(tab, 0));
        assertEquals("Linear equations", title(tab, 1));
        assertEquals("Calculus", title(tab, 2));
        assertEquals(View.GONE, tab.ll_empty.getVisibility());

        TestSupport.click(tab.tv_sort);
        TestSupport.await(() -> backend.count("v2/batches/alg1/resources") == 2 && tab.videoAdapter.getItemCount() == 3);
        assertEquals("title", backend.lastRequest("v2/batches/alg1/resources").query().get("sortBy"));
        assertEquals("Algebra basics", title(tab, 0));
        assertEquals("Calculus", title(tab, 1));
    }

    @Test
    public void videosComeTwentyAPageAndScrollingLoadsTheNext() {
        for (int i = 0; i < 25; i++) {
            backend.seedResource("alg1", 0, "Video " + (100 + i), "k" + i, "2026-01-01T10:00:" + (10 + i) + ".000Z");
        }
        ResourcesFragment tab = open(20);
        tab.rv_resources.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        tab.rv_resources.layout(0, 0, 480, 800);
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
        tab.search_view.setQuery("basic", false);
        assertEquals(1, tab.videoAdapter.getItemCount());
        assertEquals("Algebra basics", title(tab, 0));
        TestSupport.click(tab.iv_close_search);
        assertEquals(View.GONE, tab.ll_search.getVisibility());
        assertEquals(2, tab.videoAdapter.getItemCount());
    }

    @Test
    public void aTapOnAVideoPlaysIt() {
        backend.seedResource("alg1", 0, "Linear equations", "yt123", "2026-01-02T10:00:00.000Z");
        ResourcesFragment tab = open(1);
        TestSupport.click(row(tab.rv_resources, 0).findViewById(R.id.iv_play));
        Intent started = shadowOf(details).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("yt123", started.getStringExtra("param_video_id"));
    }

    @Test
    public void theTutorDeletesAVideoOnceConfirmed() {
        backend.seedResource("alg1", 0, "Linear equations", "k1", "2026-01-02T10:00:00.000Z");
        backend.seedResource("alg1", 0, "Algebra basics", "k2", "2026-01-01T10:00:00.000Z");
        ResourcesFragment tab = open(2);
        TestSupport.click(row(tab.rv_resources, 0).findViewById(R.id.iv_options));
        shadowOf(ShadowPopupMenu.getLatestPopupMenu()).getOnMenuItemClickListener()
                .onMenuItemClick(ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(2));
        confirm(tab);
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
        TestSupport.await(() -> backend.count("batches/alg1/resources/1") == 1 && backend.count("v2/batches/alg1/resources") == 2
                && tab.videoAdapter.getItemCount() == 1);
        assertEquals(1, backend.find("resources", r -> true).get(0).get("isHidden").getAsInt());
        assertEquals("Inactive", ((TextView) row(tab.rv_resources, 0).findViewById(R.id.tv_status)).getText().toString());
    }

    @Test
    public void theAddIconOpensTheAddResourceScreenForTheBatch() {
        ResourcesFragment tab = open(0);
        TestSupport.click(tab.iv_add_resource);
        Intent started = shadowOf(details).getNextStartedActivity();
        assertEquals(AddResourceActivity.class.getName(), started.getComponent().getClassName());
        assertNotNull(started.getParcelableExtra("param_batch_details"));
    }

    @Test
    public void aStudentSeesOnlyTheActiveVideosAndNoOptions() {
        backend.seedResource("alg1", 0, "Linear equations", "k1", "2026-01-02T10:00:00.000Z");
        backend.find("resources", r -> true).get(0).addProperty("isHidden", 1);
        backend.seedResource("alg1", 0, "Algebra basics", "k2", "2026-01-01T10:00:00.000Z");
        int student = backend.seedUser("9500000002", 91, BackendStub.STUDENT, "Asha");
        backend.seedBatchStudent("alg1", student, "Asha", false);
        TestSupport.goHome(backend, "9500000002", co.valmera.app.ui.student.home.StudentHomeActivity.class);
        TestSupport.dataManager().setOrganization("{\"isResourcesFeature\": 1}");
        co.valmera.app.data.model.base.BatchBaseModel batch = new co.valmera.app.data.model.base.BatchBaseModel();
        batch.batchCode = "alg1";
        batch.name = "Algebra";
        co.valmera.app.ui.student.batchdetails.StudentBatchDetailsActivity screen = org.robolectric.Robolectric.buildActivity(
                co.valmera.app.ui.student.batchdetails.StudentBatchDetailsActivity.class,
                new Intent(TestSupport.app(), co.valmera.app.ui.student.batchdetails.StudentBatchDetailsActivity.class).putExtra("param_batch_details", batch)).setup().get();
        TestSupport.await(() -> screen.pagerAdapter != null);
        screen.view_pager.setCurrentItem(4);
        ResourcesFragment tab = (ResourcesFragment) screen.pagerAdapter.getItem(4);
        TestSupport.await(() -> backend.count("v2/students/alg1/resources") == 1 && tab.videoAdapter.getItemCount() == 1
                && backend.count("v2/students/resources/alg1/0") == 1);
        assertEquals("Algebra basics", title(tab, 0));
        assertEquals(View.GONE, row(tab.rv_resources, 0).findViewById(R.id.iv_options).getVisibility());
        assertEquals(View.GONE, tab.iv_add_resource.getVisibility());
    }

    AddResourceActivity openAdd() {
        ResourcesFragment tab = open(0);
        TestSupport.click(tab.iv_add_resource);
        return TestSupport.open(details, AddResourceActivity.class);
    }

    @Test
    public void theTutorLooksUpAYoutubeLinkPicksATagAndAddsItToTheBatch() {
        System.setProperty(app.network.api.RetrofitProvider.YOUTUBE_URL_SETTING, backend.url());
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
        assertEquals("youtube-hosted", added.get("type").getAsString());
    }

    @Test
    public void anUnknownYoutubeLinkIsNotFoundAndCannotBeAdded() {
        System.setProperty(app.network.api.RetrofitProvider.YOUTUBE_URL_SETTING, backend.url());
        AddResourceActivity add = openAdd();
        add.et_url.setText("https://youtu.be/nothing1234");
        TestSupport.click(add.tv_lookup);
        TestSupport.await(() -> backend.count("youtube/v3/videos") == 1 && "No YouTube video at this link".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, add.ll_video.getVisibility());
        assertEquals(false, add.tv_add.isEnabled());
    }

    @Test
    public void foldersOpenAndTheTutorDeletesOne() {
        int unit1 = backend.seedResourceFolder("alg1", 0, "Unit 1").get("id").getAsInt();
        backend.seedResource("alg1", unit1, "Inside unit 1", "k9", "2026-01-02T10:00:00.000Z");
        ResourcesFragment tab = open(0);
        TestSupport.await(() -> tab.folderAdapter.getItemCount() == 1);
        TestSupport.click(row(tab.rv_folders, 0).findViewById(R.id.ll_resource));
        TestSupport.await(() -> backend.count("v2/resources/alg1/" + unit1) == 1 && tab.folderAdapter.getItemCount() == 1
                && tab.folderAdapter.shown.get(0) instanceof co.valmera.app.data.model.resources.ResourceItem);

        tab.folderId = "0";
        tab.loadFolders();
        TestSupport.await(() -> backend.count("v2/resources/alg1/0") == 2 && tab.folderAdapter.shown.get(0) instanceof co.valmera.app.data.model.freeresources.FolderModel);
        TestSupport.click(row(tab.rv_folders, 0).findViewById(R.id.iv_options));
        confirm(tab);
        TestSupport.await(() -> backend.count("v2/resources/alg1/0") == 3 && tab.folderAdapter.getItemCount() == 0);
        assertEquals(0, backend.find("resources", r -> true).size());
    }
}
