/*
 * Logs in as a tutor and seeds two batches that differ in their last argument. It reads the
 * tutor's batches back through the DataManager, where only the batch seeded with 2 appears in the
 * online list. Both the OnlineBatchAdapter row and the OnlineBatchFragment card are then checked
 * for showing that batch and opening OnlineBatchDetailActivity with the expected extras.
 */
package app.tutor.batches;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.april2019.thc.R;
import co.valmera.app.TestSupport;
import co.valmera.app.data.model.batch.list.BatchList;
import co.valmera.app.ui.common.videostore.batchdetail.OnlineBatchDetailActivity;
import co.valmera.app.ui.tutor.home.batcheslist.PlainHostActivity;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class OnlineBatchesTest {

    BackendStub backend;
    PlainHostActivity host;
    ArrayList<BatchList> online;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
        TestSupport.logIn(backend, "9000000003", BackendStub.TUTOR);
        // Looks up the id the stub assigned to the logged-in tutor, so the batches are seeded
        // under that tutor.
        int tutorId = backend.find("users", u -> u.get("mobile").getAsString().equals("9000000003")).get(0).get("id").getAsInt();
        backend.seedBatch(tutorId, "alg1", "Algebra", "Maths", "Equations", 1);
        backend.seedBatch(tutorId, "onl1", "Calculus online", "Maths", "Calculus", 2);
        // blockingFirst waits for the request, so the online list is ready before any test runs.
        online = TestSupport.dataManager().getTotalBatches(TestSupport.dataManager().getAccessToken(), null)
                .blockingFirst().getTotalBatches().getOnlineBatchList();
        // A bare host activity provides the context and fragment manager the adapter and fragment
        // need.
        host = Robolectric.buildActivity(PlainHostActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Shared by both tests, because the row and the card must start the same screen with the same
     * extras.
     */
    static void assertOpensOnlineBatch(Intent intent, String batchCode, String name) {
        assertEquals(OnlineBatchDetailActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(batchCode, intent.getStringExtra("PARAM_BATCH_CODE"));
        assertEquals(name, intent.getStringExtra("PARAM_BATCH_NAME"));
        // Each default is the opposite of the expected value, so a missing extra fails the check:
        // -1 is expected with a default of 0, and 0 with a default of -1.
        assertEquals(-1, intent.getIntExtra("PARAM_FOLDER_ID", 0));
        assertEquals(-1, intent.getIntExtra("PARAM_COURSE_ID", 0));
        assertEquals(0, intent.getIntExtra("PARAM_AMOUNT", -1));
    }

    @Test
    public void anOnlineBatchRowShowsTheBatchAndOpensTheOnlineBatchScreen() {
        // Only the batch seeded with 2 counts as online.
        assertEquals(1, online.size());
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(new OnlineBatchAdapter(host, online));
        host.setContentView(list);
        // An exact 480x800 measure and layout makes the RecyclerView create and bind the row at
        // position 0. Without it, findViewHolderForAdapterPosition would find nothing.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Calculus online", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Maths", ((TextView) row.findViewById(R.id.tv_course_name)).getText().toString());
        assertEquals("Calculus", ((TextView) row.findViewById(R.id.tv_subject_name)).getText().toString());

        // Clicking the row starts the online batch screen for batch code onl1.
        row.performClick();
        assertOpensOnlineBatch(shadowOf(host).getNextStartedActivity(), "onl1", "Calculus online");
    }

    @Test
    public void anOnlineBatchCardShowsTheBatchAndOpensTheOnlineBatchScreen() {
        OnlineBatchFragment card = OnlineBatchFragment.Companion.newInstance(online.get(0));
        // commitNow attaches the fragment at once, so requireView works on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, card).commitNow();

        assertEquals("Calculus online", ((TextView) card.requireView().findViewById(R.id.tv_batch_name)).getText().toString());
        // Clicking the card's root view opens the same screen with the same extras as the row.
        card.requireView().performClick();
        assertOpensOnlineBatch(shadowOf(host).getNextStartedActivity(), "onl1", "Calculus online");
    }
}
