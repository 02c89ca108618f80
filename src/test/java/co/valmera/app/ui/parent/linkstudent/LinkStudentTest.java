/*
 * Covers a parent linking a student: the search opened from the side menu, the keyword rules, the
 * confirm dialog and the OTP screen. The helpers chain in that order: openSearch, then type and
 * pick, or pickKiran, then giveOtp. Each screen's result is handed back by hand to the screen that
 * started it. The tests check the link rows stored by the stub, the toasts and what the parent
 * home shows afterwards.
 */
package co.valmera.app.ui.parent.linkstudent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import co.valmera.app.TestSupport;
import co.valmera.app.ui.common.otp.OtpActivity;
import co.valmera.app.ui.parent.home.ParentHomeActivity;
import co.valmera.app.ui.student.home.batcheslist.BatchesFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendStub;

/**
 * A parent finds a student from the side menu's "link a student" and links the student with the
 * OTP that went to the student's mobile.
 */
@RunWith(RobolectricTestRunner.class)
public class LinkStudentTest {

    /**
     * Mobile numbers double as login names and as search keywords. Searching by the full KIRAN
     * number must match exactly one student.
     */
    static final String PARENT = "9400000001";
    static final String KIRAN = "9400000002";

    BackendStub backend;
    int parentId;
    int kiranId;
    ParentHomeActivity home;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
        // Two students have names starting with "kir" and a tutor is also named that way. A search
        // for "kir" is expected to return only the two students, so people who are not students
        // must be left out.
        parentId = backend.seedUser(PARENT, 91, BackendStub.PARENT, "Meera");
        kiranId = backend.seedUser(KIRAN, 91, BackendStub.STUDENT, "Kiran Rao");
        backend.seedUser("9400000003", 91, BackendStub.STUDENT, "Kirti Shah");
        backend.seedUser("9400000004", 91, BackendStub.TUTOR, "Kiran Tutor");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** From the parent's home, the side menu's last child row opens the search. */
    SearchStudentActivity openSearch() {
        home = TestSupport.goHome(backend, PARENT, ParentHomeActivity.class).get();
        TestSupport.click(home.ll_change_child);
        home.rv_drawer_children.measure(0, 0);
        home.rv_drawer_children.layout(0, 0, 600, 600);
        // The row picked is the last child row in the drawer, which the search test expects to
        // lead to the search screen.
        int last = home.rv_drawer_children.getAdapter().getItemCount() - 1;
        home.rv_drawer_children.getChildAt(last).performClick();
        return TestSupport.open(home, SearchStudentActivity.class);
    }

    void type(SearchStudentActivity search, String keyword) {
        // Setting the query without submitting relies on the screen reacting to text changes. No
        // submit action is sent.
        search.search_view.setQuery(keyword, false);
    }

    static List<String> names(SearchStudentActivity search) {
        List<String> names = new ArrayList<>();
        search.studentsAdapter.students.forEach(s -> names.add(s.getName()));
        return names;
    }

    void pick(SearchStudentActivity search, int position) {
        search.rv_students.measure(0, 0);
        search.rv_students.layout(0, 0, 600, 1200);
        search.rv_students.getChildAt(position).performClick();
    }

    /** The OTP screen sends an OTP to the student; the given OTP (the sent one when null) is typed. */
    void giveOtp(SearchStudentActivity search, String otp) {
        // The intent is only peeked, not taken, so the same intent object is still at hand for
        // receiveResult below.
        Intent started = shadowOf(search).peekNextStartedActivity();
        OtpActivity otpScreen = TestSupport.open(search, OtpActivity.class);
        // The stub creates the OTP when the OTP screen asks for it, so the sent value exists only
        // after this wait.
        TestSupport.await(() -> backend.otpFor(KIRAN) != null);
        String typed = otp != null ? otp : backend.otpFor(KIRAN);
        // The OTP is split into four single-character boxes, so the typed value must have at least
        // four characters or substring throws.
        otpScreen.otp1.setText(typed.substring(0, 1));
        otpScreen.otp2.setText(typed.substring(1, 2));
        otpScreen.otp3.setText(typed.substring(2, 3));
        otpScreen.otp4.setText(typed.substring(3, 4));
        TestSupport.click(otpScreen.btnSubmit);
        // Hands the OTP screen's result back to the search screen, which Robolectric will not do
        // on its own.
        shadowOf(search).receiveResult(started, shadowOf(otpScreen).getResultCode(), shadowOf(otpScreen).getResultIntent());
    }

    /** Finds Kiran by mobile, picks the row and agrees to send the OTP. */
    void pickKiran(SearchStudentActivity search) {
        type(search, KIRAN);
        TestSupport.await(() -> search.studentsAdapter.getItemCount() == 1);
        pick(search, 0);
        // The positive button of the latest dialog is the agreement to send the OTP to the picked
        // student.
        TestSupport.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void parentFindsStudentsByNameOrNumber() {
        SearchStudentActivity search = openSearch();
        type(search, "kir");
        // One request serves the keyword. "kir" matches the two seeded students and not the tutor,
        // so two rows are expected.
        TestSupport.await(() -> backend.count("parents/students/search") == 1 && search.studentsAdapter.getItemCount() == 2);
        assertEquals(List.of("Kiran Rao", "Kirti Shah"), names(search));
        assertEquals("kir", backend.lastRequest("parents/students/search").body().get("keyword").getAsString());
        // A digit fragment matches by mobile number: "0000003" is found in the third seeded number
        // and in no other.
        type(search, "0000003");
        TestSupport.await(() -> backend.count("parents/students/search") == 2 && search.studentsAdapter.getItemCount() == 1);
        assertEquals(List.of("Kirti Shah"), names(search));
    }

    @Test
    public void parentLinksAChildWithTheOtpSentToTheStudent() {
        SearchStudentActivity search = openSearch();
        pickKiran(search);
        giveOtp(search, null);
        TestSupport.await(search::isFinishing);
        // Exactly one link row must exist for this parent and student. A duplicate link would make
        // the size 2.
        assertEquals(1, backend.find("parentLinks", l -> l.get("parentId").getAsInt() == parentId && l.get("studentId").getAsInt() == kiranId).size());
        assertEquals(Activity.RESULT_OK, shadowOf(search).getResultCode());
        assertEquals("Kiran Rao is linked", ShadowToast.getTextOfLatestToast());
        assertTrue(TestSupport.dataManager().getCurrentParentChildren().contains("Kiran Rao"));
    }

    // back on the home the child just linked is in the side menu and is the one the tabs show
    @Test
    public void theLinkedChildIsListedAndViewedOnTheHome() {
        int tutor = backend.seedUser("9400000005", 91, BackendStub.TUTOR, "Ravi Tutor");
        backend.seedBatch(tutor, "mec1", "Mechanics", "Physics", "Motion", 1);
        backend.seedBatchStudent("mec1", kiranId, "Kiran Rao", false);
        SearchStudentActivity search = openSearch();
        pickKiran(search);
        giveOtp(search, null);
        TestSupport.await(search::isFinishing);
        // Relays the finished search screen's result to the home, which is what makes the home
        // refresh its children and the viewed child.
        shadowOf(home).receiveResult(search.getIntent(), shadowOf(search).getResultCode(), shadowOf(search).getResultIntent());
        assertEquals(2, home.rv_drawer_children.getAdapter().getItemCount());
        // The two drawer rows are the newly linked child plus the last row that opens the search.
        // The viewed student switches to the new child.
        assertEquals(kiranId, TestSupport.dataManager().getViewingStudentId());
        assertEquals("Kiran Rao · Change child", home.tv_change_child.getText().toString());
        BatchesFragment batches = (BatchesFragment) home.pagerAdapter.getItem(0);
        TestSupport.await(() -> batches.batchAdapter.getItemCount() == 1);
        assertEquals("Mechanics", batches.batchAdapter.items.get(0).getName());
        // The batches tab asks for the newly viewed child's batches, seen in the studentId query
        // value of the last request.
        assertEquals(String.valueOf(kiranId), backend.lastRequest("v2/batches/details").query().get("studentId"));
    }

    // the keyword rules: letters and digits only, 3 or more, before anything is asked
    @Test
    public void shortOrOddKeywordsAskNothing() {
        SearchStudentActivity search = openSearch();
        type(search, "kir");
        TestSupport.await(() -> search.studentsAdapter.getItemCount() == 2);
        // Dropping below three characters clears the list without a request. "ki@" only raises the
        // alpha-numeric toast, so the request count stays at 1 from "kir".
        type(search, "ki");
        TestSupport.await(() -> search.studentsAdapter.getItemCount() == 0);
        type(search, "ki@");
        TestSupport.await(() -> "Name/number only alpha-numeric !!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, backend.count("parents/students/search"));
    }

    // a wrong OTP links nothing and the screen stays
    @Test
    public void aWrongOtpLinksNothing() {
        SearchStudentActivity search = openSearch();
        pickKiran(search);
        // Picks an OTP that surely differs from the sent one: "1111" when the stub sent "0000",
        // and "0000" otherwise.
        giveOtp(search, "0000".equals(backend.otpFor(KIRAN)) ? "1111" : "0000");
        TestSupport.await(() -> backend.count("parents/students") == 1);
        TestSupport.await(() -> "Invalid OTP".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(backend.find("parentLinks", l -> true).isEmpty());
        assertFalse(search.isFinishing());
    }

    // a child linked already is not offered again
    @Test
    public void aLinkedChildIsNotLinkedAgain() {
        backend.linkParent(parentId, kiranId);
        SearchStudentActivity search = openSearch();
        type(search, KIRAN);
        TestSupport.await(() -> search.studentsAdapter.getItemCount() == 1);
        pick(search, 0);
        assertEquals("Kiran Rao is already linked", ShadowToast.getTextOfLatestToast());
        // No OTP dialog was ever created for an already linked child, so the flow stops at the
        // toast.
        assertNull(search.mobileDialog);
    }

    // an expired session is renewed and the link sent again
    @Test
    public void aRefusedTokenIsRenewedAndTheLinkSentAgain() {
        SearchStudentActivity search = openSearch();
        pickKiran(search);
        // Tokens expire after the pick and before the OTP is submitted, so the link request is
        // refused once and sent again after renewal. That gives two requests and one link.
        backend.expireAccessTokens();
        giveOtp(search, null);
        TestSupport.await(search::isFinishing);
        assertEquals(2, backend.count("parents/students"));
        assertEquals(1, backend.find("parentLinks", l -> true).size());
    }
}
