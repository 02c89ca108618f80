/*
 * Robolectric tests of the screen that lists all of a tutor's batches, run against a fresh backend
 * stub started before each test and stopped after it. The first test follows the home link from
 * BatchesHostActivity into AllBatchesActivity, checks that the link resolves to a declared
 * activity, and reads the BatchesFragment the screen exposes once its rows have loaded. The second
 * test closes the screen and checks that the list's presenter has let go of its view, while the
 * stored access token stays the same.
 */
package co.valmera.app.ui.tutor.home.batcheslist.allbatches;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import co.valmera.app.TestSupport;
import co.valmera.app.data.model.batch.list.BatchList;
import co.valmera.app.ui.tutor.home.batcheslist.BatchesFragment;
import co.valmera.app.ui.tutor.home.batcheslist.BatchesHostActivity;

import app.home.ui.AllBatchesClickListener;
import app.tutor.batches.BatchListPresenterImpl;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stubs.backend.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class AllBatchesTest {

    BackendStub backend;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void theHomeLinkOpensAllOfTheTutorsBatches() {
        TestSupport.logIn(backend, "9000000002", BackendStub.TUTOR);
        // Looks up the id the stub gave this tutor, so the seeded batches belong to the logged-in
        // user.
        int tutorId = backend.find("users", u -> u.get("mobile").getAsString().equals("9000000002")).get(0).get("id").getAsInt();
        backend.seedBatch(tutorId, "mec1", "Mechanics", "Physics", "Motion", 1);
        backend.seedBatch(tutorId, "alg1", "Algebra", "Maths", "Equations", 1);
        // The host serves only as the Context the click listener starts from.
        BatchesHostActivity home = Robolectric.buildActivity(BatchesHostActivity.class, new Intent(TestSupport.app(), BatchesHostActivity.class)).setup().get();

        // The click handler is given null as its clicked view.
        new AllBatchesClickListener(home).onClick(null);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(AllBatchesActivity.class.getName(), intent.getComponent().getClassName());
        // the screen is declared, so Android can open it
        assertNotNull(home.getPackageManager().resolveActivity(intent, 0));

        // Built from the captured intent, so the screen starts with the same extras the link
        // supplied.
        AllBatchesActivity all = Robolectric.buildActivity(AllBatchesActivity.class, intent).setup().get();
        BatchesFragment list = all.getBatchesFragment();
        // Waits for both rows and for the spinner to stop, so the count label has been updated.
        TestSupport.await(() -> list.batchAdapter.getItemCount() == 2 && !list.swipe_refresh_layout.isRefreshing());
        List<String> names = new ArrayList<>();
        for (BatchList batch : list.batchAdapter.getBatches()) {
            names.add(batch.getName());
        }
        // The batches were seeded as Mechanics then Algebra, but they come back sorted by name.
        assertEquals(List.of("Algebra", "Mechanics"), names);
        assertEquals("2 CLASSROOM BATCHES", list.tv_batch_count.getText().toString());
    }

    @Test
    public void closingTheScreenDetachesTheListAndKeepsTheTutorLoggedIn() {
        TestSupport.logIn(backend, "9000000005", BackendStub.TUTOR);
        String token = TestSupport.dataManager().getAccessToken();
        // Started with no intent extras, the way a plain launch would start it.
        ActivityController<AllBatchesActivity> screen = Robolectric.buildActivity(AllBatchesActivity.class).setup();
        BatchesFragment list = screen.get().getBatchesFragment();
        // Waits for the first load to finish before closing, so a load still in flight cannot
        // affect the checks.
        TestSupport.await(() -> !list.swipe_refresh_layout.isRefreshing());

        screen.pause().stop().destroy();
        // Destroying the screen must leave the stored login untouched.
        assertEquals(token, TestSupport.dataManager().getAccessToken());
        // A null view after destroy shows that the presenter was detached, so later responses have
        // no view to update.
        assertNull(((BatchListPresenterImpl<?>) list.presenter).getMvpView());
    }
}
