/*
 * Robolectric tests for the study material folder list shown in the free resources screen. Folders
 * come twenty per page from v2/folders, and the list's tag filter, search, sort and paging all
 * travel as query parameters that the tests read back from the backend's last request. Deleting
 * goes through a row's menu and a confirm dialog, and a local broadcast reloads the list. A
 * stopped backend shows the no-internet toast. material opens the screen and waits until the list
 * holds the given number of rows and no load is pending; names reads the adapter's data, and row
 * lays the list out to get a bound holder.
 */
package co.valmera.app.ui.common.freeresources.studymaterial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import co.april2019.thc.R;
import co.valmera.app.TestSupport;
import co.valmera.app.ui.common.SideMenu;
import co.valmera.app.ui.common.freeresources.FreeResourcesActivity;
import co.valmera.app.ui.common.freeresources.selecttags.SelectTagsActivity;
import co.valmera.app.ui.common.freeresources.studymaterial.newfolder.NewFolderActivity;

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
public class StudyMaterialTest {

    static final String MOBILE = "9100000071";

    BackendStub backend;
    int tutor;
    FreeResourcesActivity screen;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
        tutor = backend.seedUser(MOBILE, 91, BackendStub.TUTOR, "Asha");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    StudyMaterialFragment material(int rows) {
        screen = SideMenu.open(backend, MOBILE, "SCREEN_MATERIAL", FreeResourcesActivity.class);
        StudyMaterialFragment list = (StudyMaterialFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fl_free_resources);
        // Waiting until loading ends as well stops a test from acting while a request is still in
        // flight.
        TestSupport.await(() -> list.adapter.getItemCount() == rows && !list.presenter.isLoading());
        return list;
    }

    static List<String> names(StudyMaterialFragment list) {
        List<String> names = new ArrayList<>();
        // Names come from the adapter's data, not from rows, so no layout is needed and unbound
        // rows are included.
        list.adapter.folders.forEach(f -> names.add(f.getName()));
        return names;
    }

    static RecyclerView.ViewHolder row(StudyMaterialFragment list, int position) {
        SideMenu.layout(list.rv_folders);
        return list.rv_folders.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void foldersComeTwentyAPageAndScrollingLoadsTheNextPage() {
        for (int i = 1; i <= 25; i++) {
            // Zero-padded names and one creation time per day keep name order and date order the
            // same for all 25 folders.
            backend.seedFolder(tutor, String.format("Notes %02d", i), "2026-01-" + String.format("%02d", i) + "T10:00:00.000Z");
        }
        StudyMaterialFragment list = material(20);
        assertEquals("20", backend.lastRequest("v2/folders").query().get("limit"));
        assertEquals("Notes 01", ((TextView) row(list, 0).itemView.findViewById(R.id.tv_name)).getText().toString());
        // The creation time is shown as a two-digit day, a short month name and the year.
        assertEquals("01 Jan 2026", ((TextView) row(list, 0).itemView.findViewById(R.id.tv_created)).getText().toString());

        // Scrolling to row 19, the last of the first page, asks for the next page at offset 20,
        // which returns the remaining 5.
        list.rv_folders.scrollToPosition(19);
        SideMenu.layout(list.rv_folders);
        TestSupport.await(() -> list.adapter.getItemCount() == 25);
        assertEquals("20", backend.lastRequest("v2/folders").query().get("offset"));
        // The second page held 5, fewer than 20, so no more pages are expected.
        assertTrue(!list.presenter.hasMoreItems());
    }

    @Test
    public void noFoldersShowsTheEmptyText() {
        StudyMaterialFragment list = material(0);
        TestSupport.await(() -> list.tv_empty.getVisibility() == android.view.View.VISIBLE);
    }

    @Test
    public void tagsFilterTheListToFoldersCarryingThem() {
        int physics = backend.seedTag("Physics").get("id").getAsInt();
        int maths = backend.seedTag("Maths").get("id").getAsInt();
        backend.seedFolder(tutor, "Optics", "2026-01-01T10:00:00Z", physics);
        backend.seedFolder(tutor, "Algebra", "2026-01-02T10:00:00Z", maths);
        StudyMaterialFragment list = material(2);

        TestSupport.click(list.getView().findViewById(R.id.iv_filter));
        Intent pick = shadowOf(screen).getNextStartedActivity();
        // The tag picker is built from the very intent the screen started, so it sees the same
        // extras.
        SelectTagsActivity tags = org.robolectric.Robolectric.buildActivity(SelectTagsActivity.class, pick).setup().get();
        assertEquals(2, tags.tags.size());
        SideMenu.layout(tags.rv_tags);
        // Position 0 is the Physics tag, the one the request below must carry.
        tags.rv_tags.findViewHolderForAdapterPosition(0).itemView.performClick();
        TestSupport.click(tags.findViewById(R.id.btn_done));
        // The picker's result is handed back by hand because Robolectric does not deliver it on
        // its own.
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, shadowOf(tags).getResultIntent());

        TestSupport.await(() -> list.adapter.getItemCount() == 1);
        // The chosen tag ids travel as a bracketed list in the tags parameter, here one id.
        assertEquals("[" + physics + "]", backend.lastRequest("v2/folders").query().get("tags"));
        assertEquals(List.of("Optics"), names(list));
    }

    @Test
    public void searchRunsAfterTypingStopsAndAskesTheServer() {
        backend.seedFolder(tutor, "Optics", "2026-01-01T10:00:00Z");
        backend.seedFolder(tutor, "Algebra", "2026-01-02T10:00:00Z");
        StudyMaterialFragment list = material(2);
        TestSupport.click(list.getView().findViewById(R.id.iv_search));
        assertEquals(android.view.View.VISIBLE, list.search_view.getVisibility());
        // The query is set without submitting; the wait below covers the pause before the search
        // request is sent.
        list.search_view.setQuery("alg", false);
        TestSupport.await(() -> "alg".equals(backend.lastRequest("v2/folders").query().get("search")) && list.adapter.getItemCount() == 1);
        assertEquals(List.of("Algebra"), names(list));
    }

    @Test
    public void sortingByNameIgnoresCaseAndByDateKeepsCreationOrder() {
        backend.seedFolder(tutor, "beta", "2026-01-01T10:00:00Z");
        backend.seedFolder(tutor, "Gamma", "2026-01-02T10:00:00Z");
        backend.seedFolder(tutor, "alpha", "2026-01-03T10:00:00Z");
        StudyMaterialFragment list = material(3);

        TestSupport.click(list.getView().findViewById(R.id.iv_sort));
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // Item id 1 sorts by name; the order alpha, beta, Gamma shows case is ignored, since a
        // case-sensitive order would put Gamma first.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(1));
        TestSupport.await(() -> "name".equals(backend.lastRequest("v2/folders").query().get("sortBy")) && list.adapter.getItemCount() == 3);
        assertEquals(List.of("alpha", "beta", "Gamma"), names(list));

        TestSupport.click(list.getView().findViewById(R.id.iv_sort));
        menu = ShadowPopupMenu.getLatestPopupMenu();
        // Item id 2 sorts by creation time, giving the order the folders were seeded in.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(2));
        TestSupport.await(() -> "createdAt".equals(backend.lastRequest("v2/folders").query().get("sortBy")) && list.adapter.getItemCount() == 3);
        assertEquals(List.of("beta", "Gamma", "alpha"), names(list));
    }

    @Test
    public void aFolderIsDeletedFromItsRowAfterConfirming() {
        int optics = backend.seedFolder(tutor, "Optics", "2026-01-01T10:00:00Z").get("id").getAsInt();
        backend.seedFolder(tutor, "Algebra", "2026-01-02T10:00:00Z");
        StudyMaterialFragment list = material(2);

        row(list, 0).itemView.findViewById(R.id.iv_options).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The first menu item is delete; it only asks for confirmation.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        SideMenu.answer(true);
        TestSupport.await(() -> list.adapter.getItemCount() == 1 && names(list).equals(List.of("Algebra")));
        // The DELETE request sends the folder's id in the folderIdColl array.
        assertEquals(optics, backend.requests().stream().filter(r -> r.method().equals("DELETE")).findFirst().get()
                .body().getAsJsonArray("folderIdColl").get(0).getAsInt());
        assertNull(backend.byId("folders", optics));
    }

    @Test
    public void cancellingTheDeleteKeepsTheFolder() {
        backend.seedFolder(tutor, "Optics", "2026-01-01T10:00:00Z");
        StudyMaterialFragment list = material(1);
        row(list, 0).itemView.findViewById(R.id.iv_options).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        // Declining the dialog must leave the stored folder in place.
        SideMenu.answer(false);
        assertEquals(1, backend.find("folders", f -> true).size());
    }

    @Test
    public void aFolderGoneMeanwhileIsReported() {
        int optics = backend.seedFolder(tutor, "Optics", "2026-01-01T10:00:00Z").get("id").getAsInt();
        StudyMaterialFragment list = material(1);
        // The folder is removed from the backend behind the list's back, and deleteFolder is
        // called directly for its id.
        backend.remove("folders", f -> f.get("id").getAsInt() == optics);
        list.presenter.deleteFolder(optics);
        TestSupport.await(() -> "folder not found".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void theAddButtonAndTheFloatingButtonOpenANewFolder() {
        StudyMaterialFragment list = material(0);
        TestSupport.click(list.getView().findViewById(R.id.fab_add_folder));
        assertEquals(NewFolderActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        TestSupport.click(list.getView().findViewById(R.id.iv_add_folder));
        assertEquals(NewFolderActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFoldersChangedBroadcastReloadsTheList() {
        StudyMaterialFragment list = material(0);
        backend.seedFolder(tutor, "Optics", "2026-01-01T10:00:00Z");
        // The broadcast is sent through the local broadcast manager on the screen's context, the
        // one the fragment listens on.
        LocalBroadcastManager.getInstance(screen).sendBroadcast(new Intent(StudyMaterialFragment.ACTION_FOLDERS_CHANGED));
        TestSupport.await(() -> list.adapter.getItemCount() == 1);
        // Two requests: the first load and the reload the broadcast caused.
        assertEquals(2, backend.count("v2/folders"));
    }

    @Test
    public void withoutNetworkTheListShowsTheError() {
        StudyMaterialFragment list = material(0);
        backend.stop();
        // With the backend stopped, the reload fails in the network layer; the loading flag must
        // then be cleared.
        StudyMaterialFragment.refreshFolders(list, true);
        TestSupport.await(() -> screen.getString(R.string.no_internet_error).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!list.presenter.isLoading());
    }
}
