/*
 * Robolectric tests for the batch settings screen, reached from the batch details menu, with the
 * owner and a co-owner of one batch. setUp seeds the owner, batch "alg1", one co-owner and two
 * settings valued 1 and 0, keeping the first setting's stored row in tests so a test can watch its
 * value change or remove it from the stub. openSettings reuses BatchDetailsTest.openFromHome,
 * waits for the overview, clicks the menu item, waits for both rows and lays out the list. toggle
 * reads a row's switch and needs layOut to have run since the rows last changed.
 */
package co.valmera.app.ui.tutor.batchdetails.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Switch;

import com.google.gson.JsonObject;

import co.april2019.thc.R;
import co.valmera.app.TestSupport;
import co.valmera.app.ui.tutor.batchdetails.BatchDetailsActivity;
import co.valmera.app.ui.tutor.batchdetails.BatchDetailsTest;
import co.valmera.app.ui.tutor.batchdetails.overview.OverviewFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class BatchSettingsTest {

    static final String TUTOR = "9120000051";
    static final String COOWNER = "9120000052";

    BackendStub backend;
    /**
     * Live stub row of the first setting; the stub writes the new value into it.
     */
    JsonObject tests;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
        int tutorId = backend.seedUser(TUTOR, 91, BackendStub.TUTOR, "Ravi Kumar");
        backend.seedBatch(tutorId, "alg1", "Algebra", "Maths", "Equations", 1);
        backend.seedCoowner("alg1", backend.seedUser(COOWNER, 91, BackendStub.TUTOR, "Meena Iyer"));
        tests = backend.seedBatchSetting("alg1", "Co-owners manage tests", 1);
        backend.seedBatchSetting("alg1", "Co-owners mark attendance", 0);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** From home: the batch, its menu's "Batch settings", the settings loaded and laid out. */
    BatchSettingsActivity openSettings(String mobile) {
        BatchDetailsActivity details = BatchDetailsTest.openFromHome(backend, mobile);
        OverviewFragment overview = (OverviewFragment) details.pagerAdapter.getItem(0);
        TestSupport.await(() -> overview.presenter.getBatchDetails() != null);
        // clickMenuItem returns whether the item was handled, so a missing menu entry fails here.
        assertTrue(shadowOf(details).clickMenuItem(R.id.action_batch_settings));
        BatchSettingsActivity screen = TestSupport.open(details, BatchSettingsActivity.class);
        // Two rows, one per seeded setting.
        TestSupport.await(() -> screen.adapter.getItemCount() == 2);
        layOut(screen);
        return screen;
    }

    /**
     * Measuring and laying out make the list create view holders; it must run again after the rows
     * change.
     */
    static void layOut(BatchSettingsActivity screen) {
        screen.rv_batch_settings.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        screen.rv_batch_settings.layout(0, 0, 480, 2000);
    }

    static Switch toggle(BatchSettingsActivity screen, int position) {
        // Reads the switch inside the row's view holder, which is null if that row is not laid
        // out.
        return screen.rv_batch_settings.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.switch_batch_tab);
    }

    @Test
    public void ownerSwitchesASettingOffAndTheServerKeepsIt() {
        BatchSettingsActivity screen = openSettings(TUTOR);
        Switch first = toggle(screen, 0);
        assertTrue(first.isChecked());
        assertFalse(toggle(screen, 1).isChecked());

        first.performClick();
        // The stub's stored value goes from 1 to 0.
        TestSupport.await(() -> tests.get("value").getAsInt() == 0);
        // The request names the setting rather than giving its position.
        assertEquals("Co-owners manage tests", backend.lastRequest("batches/alg1/permissions").body().get("name").getAsString());
        TestSupport.await(() -> "Setting updated".equals(ShadowToast.getTextOfLatestToast()));
        // The screen's own list holds the new value too.
        assertEquals(0, screen.settings.get(0).getValue());
    }

    /** A change the server refuses (the setting is gone) shows its message and the stored settings again. */
    @Test
    public void aRefusedChangeShowsTheServersMessageAndReloads() {
        BatchSettingsActivity screen = openSettings(TUTOR);
        // With the setting gone from the stub, the change below is refused.
        backend.remove("batchSettings", o -> o == tests);

        toggle(screen, 0).performClick();
        // The toast shows the stub's own refusal message.
        TestSupport.await(() -> "no such setting".equals(ShadowToast.getTextOfLatestToast()));
        // The reload brings back only the remaining setting.
        TestSupport.await(() -> screen.adapter.getItemCount() == 1);
        // Rows changed, so lay out again before reading a switch.
        layOut(screen);
        ShadowLooper.idleMainLooper();
        // The remaining setting is stored as 0, so its switch shows off.
        assertFalse(toggle(screen, 0).isChecked());
        // One request only: the refused change.
        assertEquals(1, backend.count("batches/alg1/permissions"));
    }

    /** A co-owner sees the batch's settings but a switch goes back and nothing is sent. */
    @Test
    public void aCoownerMayNotChangeTheSettings() {
        BatchSettingsActivity screen = openSettings(COOWNER);
        Switch first = toggle(screen, 0);

        first.performClick();
        // Runs the main looper's queued work, so the switch is put back before the checks.
        ShadowLooper.idleMainLooper();
        layOut(screen);
        assertEquals("Only the batch owner can change its settings", ShadowToast.getTextOfLatestToast());
        // The switch returns to on, and neither the screen's list nor the stub changes.
        assertTrue(toggle(screen, 0).isChecked());
        assertEquals(1, screen.settings.get(0).getValue());
        assertEquals(0, backend.count("batches/alg1/permissions"));
    }
}
