/*
 * Tests the fee-structure list and the two-step editor behind it under Robolectric with a stubbed
 * backend. setUp seeds a tutor with two batches and keeps the Science batch id. openList goes
 * through the payments menu and waits for the list to settle, and confirm presses the newest
 * dialog's positive button. A new or edited structure passes from the basics screen, which holds
 * the name, amount, instalment count and batches, to the instalments screen, which checks that the
 * rows add up to the amount before saving. The assertions read the stub's stored records and its
 * last requests.
 */
package co.valmera.app.ui.tutor.feemanagement.structure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import co.april2019.thc.R;
import co.valmera.app.TestSupport;
import co.valmera.app.ui.tutor.feemanagement.PaymentsActivity;
import co.valmera.app.ui.tutor.feemanagement.PaymentsTest;
import co.valmera.app.ui.tutor.feemanagement.feerecord.FeeRecordTest;
import co.valmera.app.ui.tutor.feemanagement.settings.structures.StructuresSettingsActivity;
import co.valmera.app.ui.tutor.feemanagement.structure.installments.StructureInstallmentsActivity;
import co.valmera.app.ui.tutor.home.HomeActivity;
import co.valmera.app.ui.common.SideMenuItems;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendStub;

/**
 * The tutor's fee structures: listed, deleted, created with batches and instalments, edited.
 */
@RunWith(RobolectricTestRunner.class)
public class FeeStructuresTest {

    BackendStub backend;
    int tutor;
    /**
     * Id of the second seeded batch, used to check which batch a new structure is bound to.
     */
    int science;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
        SideMenuItems.add(backend, "Payments", "SCREEN_PAYMENTS");
        tutor = backend.seedUser("9100000001", 91, BackendStub.TUTOR, "Asha");
        backend.seedBatch(tutor, "MATHS", "Maths", "Class 9", "Maths", 1);
        science = backend.seedBatch(tutor, "SCI", "Science", "Class 9", "Science", 1).get("id").getAsInt();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /**
     * Returns only after the single list request has been made and the list shows either rows or
     * the empty label, so callers can assert on a settled screen.
     */
    StructuresSettingsActivity openList() {
        PaymentsActivity payments = PaymentsTest.openPayments(backend, "9100000001", HomeActivity.class);
        shadowOf(payments).clickMenuItem(R.id.action_fee_structures);
        StructuresSettingsActivity list = TestSupport.open(payments, StructuresSettingsActivity.class);
        // Counting the visible empty label as one item lets the same wait also end on an empty
        // list.
        TestSupport.await(() -> backend.count("fees/structure") == 1 && list.ll_structures.getChildCount() + (list.tv_empty.isShown() ? 1 : 0) > 0);
        return list;
    }

    /**
     * The always-true awaits carry no condition of their own; they only give TestSupport.await a
     * pause before and after the press.
     */
    static void confirm() {
        TestSupport.await(() -> true);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.await(() -> true);
    }


    @Test
    public void structuresAreListedAndOneIsDeleted() {
        // Each seeded structure lists with a Rs 3000.00 total, and the second one seeded is the
        // row at index 1.
        FeeRecordTest.seedStructure(backend, tutor, "Term fee", 1);
        int annual = FeeRecordTest.seedStructure(backend, tutor, "Annual fee", 1);
        StructuresSettingsActivity list = openList();
        assertEquals(2, list.ll_structures.getChildCount());
        assertEquals("Annual fee (Rs 3000.00)", ((TextView) list.ll_structures.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());

        TestSupport.click(list.ll_structures.getChildAt(1).findViewById(R.id.tv_delete));
        confirm();
        // Waits for a second request on the list path and a single remaining row; the store lookup
        // and the DELETE on the structure's own path show it was removed on the server.
        TestSupport.await(() -> backend.count("fees/structure") == 2 && list.ll_structures.getChildCount() == 1);
        assertEquals(null, backend.byId("feeStructures", annual));
        assertEquals("DELETE", backend.lastRequest("fees/structure/" + annual).method());
    }


    @Test
    public void aStructureIsCreatedForABatchsNewStudents() {
        StructuresSettingsActivity list = openList();
        assertTrue(list.tv_empty.isShown());
        TestSupport.click(list.btn_add);
        FeeStructureActivity basics = TestSupport.open(list, FeeStructureActivity.class);
        // Both seeded batches must be loaded before the batch picker is opened.
        TestSupport.await(() -> basics.batches.size() == 2);
        basics.et_name.setText("Term fee");
        basics.et_amount.setText("3000");
        basics.et_num_installments.setText("20");
        // 20 is over the limit, so the field is rewritten to 12 and a toast explains why.
        assertEquals("12", basics.et_num_installments.getText().toString());
        assertEquals("Max installments can be 12", ShadowToast.getTextOfLatestToast());
        basics.et_num_installments.setText("3");
        basics.cb_auto_structure.setChecked(true);
        TestSupport.click(basics.btn_next);
        // With auto structure checked, Next is refused until at least one batch is picked.
        assertEquals("Select the batches first", ShadowToast.getTextOfLatestToast());
        TestSupport.click(basics.tv_batches);
        ListView items = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Index 1 in the picker is the second seeded batch, Science, as the label check below
        // confirms.
        items.performItemClick(items.getAdapter().getView(1, null, items), 1, 1);
        confirm();
        assertEquals("Science", basics.tv_batches.getText().toString());
        TestSupport.click(basics.btn_next);

        StructureInstallmentsActivity instalments = TestSupport.open(basics, StructureInstallmentsActivity.class);
        // The screen builds one row for each of the 3 instalments asked for.
        assertEquals(3, instalments.ll_instalments.getChildCount());
        ((EditText) instalments.ll_instalments.getChildAt(2).findViewById(R.id.et_amount)).setText("500");
        TestSupport.click(instalments.btn_save);
        // With the third row at 500 the rows add up to 2500, so the first two must start at 1000
        // each; setting the first to 1500 gives 1500 + 1000 + 500 = 3000 and lets the save
        // through.
        assertEquals("The instalments add up to Rs 2500.00, not Rs 3000.00", ShadowToast.getTextOfLatestToast());
        ((EditText) instalments.ll_instalments.getChildAt(0).findViewById(R.id.et_amount)).setText("1500");
        TestSupport.click(instalments.btn_save);
        // A nonzero id marks the structure as saved; the dialog confirmed after that ends the
        // screen.
        TestSupport.await(() -> instalments.structure.getId() != 0);
        confirm();
        assertTrue(instalments.isFinishing());

        // The store held no structures, so the only record is the one just created.
        JsonObject stored = backend.find("feeStructures", s -> true).get(0);
        assertEquals("Term fee", stored.get("name").getAsString());
        assertEquals(1, stored.get("autoStructure").getAsInt());
        assertEquals(science, stored.getAsJsonArray("batchIds").get(0).getAsInt());
        // These pin how the form maps onto stored instalments: the third one's trigger value and
        // the first one's edited amount.
        assertEquals(60, stored.getAsJsonArray("instalments").get(2).getAsJsonObject().get("triggerDateValue").getAsInt());
        assertEquals(1500, stored.getAsJsonArray("instalments").get(0).getAsJsonObject().get("instalmentAmount").getAsInt());
    }


    @Test
    public void anEditedStructureGetsItsInstalmentsLaidOutAgainOnceConfirmed() {
        int id = FeeRecordTest.seedStructure(backend, tutor, "Term fee", 1);
        StructuresSettingsActivity list = openList();
        TestSupport.click(list.ll_structures.getChildAt(0).findViewById(R.id.tv_name));
        FeeStructureActivity basics = TestSupport.open(list, FeeStructureActivity.class);
        // The seeded structure has two instalments, which the count field shows when it opens for
        // editing.
        assertEquals("2", basics.et_num_installments.getText().toString());
        basics.et_name.setText("Term fee 2026");
        basics.et_num_installments.setText("4");
        TestSupport.click(basics.btn_next);
        // Changing the count makes Next ask for confirmation instead of opening the instalments
        // screen straight away.
        assertFalse(shadowOf(basics).getNextStartedActivity() != null);
        confirm();
        StructureInstallmentsActivity instalments = TestSupport.open(basics, StructureInstallmentsActivity.class);
        // The rows are laid out again for the new count of four.
        assertEquals(4, instalments.ll_instalments.getChildCount());
        TestSupport.click(instalments.btn_save);
        TestSupport.await(instalments::isFinishing);
        assertEquals("Fee structure updated", ShadowToast.getTextOfLatestToast());
        JsonObject stored = backend.byId("feeStructures", id);
        assertEquals("Term fee 2026", stored.get("name").getAsString());
        assertEquals(4, stored.getAsJsonArray("instalments").size());
        // The save sends the existing id, and the record under that id now has the new name and
        // four instalments.
        assertEquals(id, backend.lastRequest("fees/structure").body().get("id").getAsInt());
    }
}
