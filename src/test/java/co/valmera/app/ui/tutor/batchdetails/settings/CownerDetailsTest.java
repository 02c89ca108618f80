/*
 * Robolectric tests for the screen that adds or removes a batch co-owner, reached from the batch
 * details menu and then a row of the co-owner list. setUp seeds a tutor and batch "alg1"; each
 * test seeds any existing co-owner it needs. openCoowner opens the menu, picks a row by its text
 * and returns the screen it starts, and confirm presses the positive button of the latest dialog.
 * The tests check toasts, request bodies seen by the stub and the stub's coowners collection.
 */
package co.valmera.app.ui.tutor.batchdetails.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import co.april2019.thc.R;
import co.valmera.app.TestSupport;
import co.valmera.app.ui.tutor.batchdetails.BatchDetailsActivity;
import co.valmera.app.ui.tutor.batchdetails.BatchDetailsTest;
import co.valmera.app.ui.tutor.batchdetails.overview.OverviewFragment;
import co.valmera.app.ui.tutor.batchdetails.settings.coownerdetails.CownerDetailsActivity;
import co.valmera.app.ui.tutor.createbatch.CreateBatchTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class CownerDetailsTest {

    static final String TUTOR = "9120000031";

    BackendStub backend;
    int tutorId;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
        tutorId = backend.seedUser(TUTOR, 91, BackendStub.TUTOR, "Ravi Kumar");
        backend.seedBatch(tutorId, "alg1", "Algebra", "Maths", "Equations", 1);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** From home: the batch's details, its menu's "Co-owners", then the named row of the list. */
    static CownerDetailsActivity openCoowner(BatchDetailsActivity details, String row) {
        OverviewFragment overview = (OverviewFragment) details.pagerAdapter.getItem(0);
        // The menu is used only after the overview has loaded its details.
        TestSupport.await(() -> overview.presenter.getBatchDetails() != null);
        assertTrue(shadowOf(details).clickMenuItem(R.id.action_coowners));
        // "Add a co-owner" opens an empty form; a co-owner's name opens that co-owner with a
        // delete button.
        CreateBatchTest.pick(row);
        return TestSupport.open(details, CownerDetailsActivity.class);
    }

    static void confirm() {
        // The latest dialog is the removal confirmation.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void tutorAddsACoownerToTheBatch() {
        BatchDetailsActivity details = BatchDetailsTest.openFromHome(backend, TUTOR);
        CownerDetailsActivity screen = openCoowner(details, "Add a co-owner");
        // A new co-owner's form has no delete button.
        assertEquals(View.GONE, screen.b_delete.getVisibility());
        screen.et_name.setText("Meena Iyer");
        screen.et_mobile.setText("9120000032");
        TestSupport.click(screen.b_add);
        TestSupport.await(() -> "Co-owner added".equals(ShadowToast.getTextOfLatestToast()));
        // The mobile is typed without a country code, and the request carries countryCode "91".
        assertEquals("91", backend.lastRequest("batches/alg1/coowners").body().get("countryCode").getAsString());
        assertEquals(1, backend.find("coowners", o -> "alg1".equals(o.get("batchCode").getAsString())).size());

        // the details screen reloads its overview, which now lists the co-owner
        shadowOf(details).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(), null);
        OverviewFragment overview = (OverviewFragment) details.pagerAdapter.getItem(0);
        // Waits until the reloaded overview lists exactly one co-owner.
        TestSupport.await(() -> overview.presenter.getBatchDetails().getCoowners().size() == 1);
        assertEquals("Meena Iyer", overview.presenter.getBatchDetails().getCoowners().get(0).getName());
    }

    @Test
    public void tutorRemovesACoowner() {
        int coowner = backend.seedUser("9120000033", 91, BackendStub.TUTOR, "Arun Das");
        backend.seedCoowner("alg1", coowner);
        CownerDetailsActivity screen = openCoowner(BatchDetailsTest.openFromHome(backend, TUTOR), "Arun Das");
        // The existing co-owner's name is filled in and the add button is hidden.
        assertEquals("Arun Das", screen.et_name.getText().toString());
        assertEquals(View.GONE, screen.b_add.getVisibility());
        TestSupport.click(screen.b_delete);
        confirm();
        // The screen finishes once the removal is answered.
        TestSupport.await(() -> screen.isFinishing());
        // The removal request names the co-owner by id.
        assertEquals(coowner, backend.lastRequest("batches/alg1/coowners").body().get("coownerId").getAsInt());
        assertTrue(backend.find("coowners", o -> true).isEmpty());
        assertEquals("Co-owner removed", ShadowToast.getTextOfLatestToast());
    }

    /** A refused add (already an owner) keeps the form open; cancelling a removal sends nothing. */
    @Test
    public void refusedAddAndCancelledRemoval() {
        int coowner = backend.seedUser("9120000033", 91, BackendStub.TUTOR, "Arun Das");
        backend.seedCoowner("alg1", coowner);
        BatchDetailsActivity details = BatchDetailsTest.openFromHome(backend, TUTOR);
        CownerDetailsActivity add = openCoowner(details, "Add a co-owner");
        add.et_name.setText("Arun Das");
        // A three-digit mobile fails the local check and sends nothing; only the second attempt
        // reaches the stub.
        add.et_mobile.setText("123");
        TestSupport.click(add.b_add);
        assertEquals(add.getString(R.string.msg_enter_valid_mobile), ShadowToast.getTextOfLatestToast());
        add.et_mobile.setText("9120000033");
        TestSupport.click(add.b_add);
        // The stub refuses a mobile that is already an owner and the toast shows its message.
        TestSupport.await(() -> "already an owner of this batch".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!add.isFinishing());
        // Finishing this screen lets the next openCoowner start from the details screen again.
        add.finish();

        CownerDetailsActivity remove = openCoowner(details, "Arun Das");
        TestSupport.click(remove.b_delete);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The negative button closes the dialog without a request.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(!dialog.isShowing());
        // The only co-owner request is the refused add.
        assertEquals(1, backend.count("batches/alg1/coowners"));
        assertEquals(1, backend.find("coowners", o -> true).size());
    }
}
