/*
 * Checks that BatchFilterSelector, a RecyclerView adapter over a list of BatchList entries, flips
 * each batch's selected flag when its indicator is tapped and draws the indicator green or
 * gray-outlined to match. setUp logs a tutor into the backend stub, seeds two batches for that
 * tutor and reads them back through the data manager, so the adapter gets the list the app itself
 * would fetch. Rows exist only after a forced measure and layout, which row() does before each
 * lookup. indicator() reports which drawable resource built a row's indicator background.
 */
package app.ui.batch.select;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.april2019.thc.R;
import co.valmera.app.TestSupport;
import co.valmera.app.data.model.batch.list.BatchList;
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
public class BatchFilterSelectorTest {

    BackendStub backend;
    ArrayList<BatchList> batches;
    BatchFilterSelector selector;
    RecyclerView list;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
        TestSupport.logIn(backend, "9000000004", BackendStub.TUTOR);
        // seedBatch needs the owner's id, so the tutor is found by the mobile used to log in;
        // get(0) throws if no user has that mobile.
        int tutorId = backend.find("users", u -> u.get("mobile").getAsString().equals("9000000004")).get(0).get("id").getAsInt();
        backend.seedBatch(tutorId, "alg1", "Algebra", "Maths", "Equations", 1);
        backend.seedBatch(tutorId, "mec1", "Mechanics", "Physics", "Motion", 1);
        // blockingFirst waits for the first emission, so the list is fully fetched before the
        // adapter is built; the tests rely on its order, Algebra at 0 and Mechanics at 1.
        batches = TestSupport.dataManager().getTotalBatches(TestSupport.dataManager().getAccessToken(), null)
                .blockingFirst().getTotalBatches().getBatchesList();
        PlainHostActivity host = Robolectric.buildActivity(PlainHostActivity.class).setup().get();
        selector = new BatchFilterSelector(host, batches);
        list = new RecyclerView(host);
        list.setLayoutManager(new LinearLayoutManager(host));
        list.setAdapter(selector);
        host.setContentView(list);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    View row(int position) {
        // Measuring at an exact 480 x 800 and then laying out makes the RecyclerView bind its
        // visible rows; before that, findViewHolderForAdapterPosition has no holder to return.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    int indicator(int position) {
        // getCreatedFromResId is Robolectric's record of the resource a drawable was inflated
        // from, so backgrounds are compared by resource id rather than by pixels.
        return shadowOf(row(position).findViewById(R.id.rl_selected).getBackground()).getCreatedFromResId();
    }

    @Test
    public void tappingABatchsIndicatorSelectsItAndTappingAgainUnselectsIt() {
        assertEquals("Algebra", ((TextView) row(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals(R.drawable.shape_circle_filled_white_gray_outline, indicator(0));

        TestSupport.click(row(0).findViewById(R.id.rl_selected));
        // Only the tapped batch changes: the flag is written onto the BatchList object itself, and
        // the other row stays gray.
        assertTrue(batches.get(0).isSelected());
        assertFalse(batches.get(1).isSelected());
        assertEquals(R.drawable.shape_circle_filled_green, indicator(0));
        assertEquals(R.drawable.shape_circle_filled_white_gray_outline, indicator(1));

        // A second tap on the same indicator clears the flag again, so the indicator toggles
        // rather than only setting.
        TestSupport.click(row(0).findViewById(R.id.rl_selected));
        assertFalse(batches.get(0).isSelected());
        assertEquals(R.drawable.shape_circle_filled_white_gray_outline, indicator(0));
        // the choice is read from the list that was handed in
        assertSame(batches, selector.getBatches());
    }

    @Test
    public void selectAllSetsEveryBatchOneWay() {
        // selectAll sets every batch to the same value, and each row is redrawn; row 1 is checked
        // because the tap test never touches it.
        selector.selectAll(true);
        assertTrue(batches.get(0).isSelected() && batches.get(1).isSelected());
        assertEquals(R.drawable.shape_circle_filled_green, indicator(1));
        selector.selectAll(false);
        assertFalse(batches.get(0).isSelected() || batches.get(1).isSelected());
        assertEquals(R.drawable.shape_circle_filled_white_gray_outline, indicator(1));
    }
}
