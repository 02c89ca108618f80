/*
 * Drives the tutor's delete-users screen against a stubbed backend under Robolectric. setUp seeds
 * a tutor, a batch of 22 students, a parent linked to the fourth student and one student outside
 * the batch. open() reaches the screen through the side menu and settings. The tests check paging,
 * search and the single and ticked deletes, reading both the screen's fields and the requests and
 * rows the stub recorded. Each test gets a fresh backend that tearDown stops.
 */
package co.valmera.app.ui.tutor.deleteuser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import co.april2019.thc.R;
import co.valmera.app.TestSupport;
import co.valmera.app.ui.common.SideMenu;
import co.valmera.app.ui.common.settings.SettingsActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendStub;

/** The tutor's delete-users screen, from the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class DeleteUserTest {

    static final String TUTOR = "9300000001";
    static final String PATH = "v2/users";

    BackendStub backend;
    /**
     * Holds the seeded students' ids in seed order; index 3 is the student the parent is linked
     * to, and one of the two rows a "rao" search matches.
     */
    int[] students = new int[22];
    int parentId;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
        int tutorId = backend.seedUser(TUTOR, 91, BackendStub.TUTOR, "Ravi Kumar");
        backend.seedBatch(tutorId, "alg1", "Algebra", "Maths", "Equations", 1);
        for (int i = 0; i < students.length; i++) {
            String name = i == 3 ? "Asha Rao" : "Student " + i;
            students[i] = backend.seedUser(String.format("98000%05d", i), 91, BackendStub.STUDENT, name);
            backend.seedBatchStudent("alg1", students[i], name, false);
        }
        parentId = backend.seedUser("9700000001", 91, BackendStub.PARENT, "Mohan Rao");
        backend.linkParent(parentId, students[3]);
        // This student is left out of the batch, so it is never listed: the expected total of 23
        // is the 22 batch students plus the parent.
        backend.seedUser("9600000001", 91, BackendStub.STUDENT, "Not Ours");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    DeleteUserActivity open() {
        SettingsActivity settings = SideMenu.open(backend, TUTOR, "SCREEN_SETTINGS", SettingsActivity.class);
        View row = settings.findViewById(R.id.tv_delete_users);
        assertEquals(View.VISIBLE, row.getVisibility());
        TestSupport.click(row);
        DeleteUserActivity screen = TestSupport.open(settings, DeleteUserActivity.class);
        // Waits for the first list request and for the presenter to stop loading, so callers get
        // the first page already bound.
        TestSupport.await(() -> backend.count(PATH) >= 1 && !screen.presenter.isLoading10());
        return screen;
    }

    @Test
    public void listsTheInstitutesStudentsAndParentsTwentyAPageAndSearches() {
        DeleteUserActivity screen = open();
        assertEquals(20, screen.users.size());
        assertEquals("1,2", backend.lastRequest(PATH).query().get("type"));
        SideMenu.layout(screen.rv_users);
        // Scrolling past the end makes the screen ask for the next page. With 23 users, that
        // second request starts at offset 20 and brings the last 3.
        screen.rv_users.scrollBy(0, 100000);
        TestSupport.await(() -> backend.count(PATH) == 2 && !screen.presenter.isLoading10());
        assertEquals(23, screen.users.size());
        assertEquals("20", backend.lastRequest(PATH).query().get("offset"));

        TestSupport.click(screen.findViewById(R.id.iv_search));
        assertEquals(View.VISIBLE, screen.search_view.getVisibility());
        screen.search_view.setQuery("rao", false);
        // The search is the third request and matches the student at index 3 and the linked
        // parent, hence 2 rows.
        TestSupport.await(() -> backend.count(PATH) == 3 && screen.users.size() == 2);
        assertEquals("rao", backend.lastRequest(PATH).query().get("search"));
    }

    /** The ids the last DELETE v2/users asked for. */
    String deleted() {
        // Keeps only DELETE requests and reduces them to the last one; if there is none, get()
        // throws NoSuchElementException and the test fails.
        return backend.requests().stream().filter(r -> "DELETE".equals(r.method())).reduce((a, b) -> b).get().query().get("userIds");
    }

    @Test
    public void deletesOneUserOrTheTickedOnes() {
        DeleteUserActivity screen = open();
        SideMenu.layout(screen.rv_users);
        // Laying out the list pulls in the second page, so the test waits for all 23 rows before
        // tapping, which keeps row positions stable.
        TestSupport.await(() -> screen.users.size() == 23 && !screen.presenter.isLoading10());
        TestSupport.click(screen.rv_users.getChildAt(0).findViewById(R.id.tv_delete));
        SideMenu.answer(true);
        TestSupport.await(() -> "User deleted".equals(ShadowToast.getTextOfLatestToast()) && !screen.presenter.isLoading10());
        assertEquals(String.valueOf(students[0]), deleted());
        assertTrue(backend.find("users", u -> u.get("id").getAsInt() == students[0]).isEmpty());
        // The deleted user drops out of the local list, so the next student moves up to row 0.
        assertEquals("Student 1", screen.users.get(0).getName());

        SideMenu.layout(screen.rv_users);
        // Rows 0 and 1 now hold the students at indexes 1 and 2, so the DELETE lists their ids
        // comma-separated in tick order.
        TestSupport.click(screen.rv_users.getChildAt(0).findViewById(R.id.cb_user));
        TestSupport.click(screen.rv_users.getChildAt(1).findViewById(R.id.cb_user));
        assertEquals(View.VISIBLE, screen.tv_delete_selected.getVisibility());
        TestSupport.click(screen.tv_delete_selected);
        SideMenu.answer(true);
        TestSupport.await(() -> "Users deleted".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(students[1] + "," + students[2], deleted());
        assertEquals(View.GONE, screen.tv_delete_selected.getVisibility());
    }
}
