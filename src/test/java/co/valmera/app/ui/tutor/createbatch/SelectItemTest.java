/*
 * Exercises the course and subject picker opened from the create-batch form. setUp seeds a tutor
 * with one course before logging in, so the course picker starts with one row. Each test opens the
 * form, opens a picker through openPicker, types into its search view and uses the add option that
 * appears when no row matches. An accepted add posts to the backend and finishes the picker, and
 * CreateBatchTest.answer then hands its result to the form.
 */
package co.valmera.app.ui.tutor.createbatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import co.april2019.thc.R;
import co.valmera.app.TestSupport;
import co.valmera.app.ui.tutor.createbatch.batchinfo.BatchInfoFragment;
import co.valmera.app.ui.tutor.createbatch.selectitem.SelectActivity;
import co.valmera.app.ui.tutor.home.HomeActivity;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendStub;

/** The course / subject picker of the create-batch form: search, and adding a name not there. */
@RunWith(RobolectricTestRunner.class)
public class SelectItemTest {

    static final String TUTOR = "9120000041";

    BackendStub backend;
    int tutorId;
    HomeActivity home;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
        tutorId = backend.seedUser(TUTOR, 91, BackendStub.TUTOR, "Ravi Kumar");
        backend.seedTutorCourse(tutorId, 0, "Physics");
        home = TestSupport.goHome(backend, TUTOR, HomeActivity.class).get();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    SelectActivity openPicker(CreateBatchActivity create, View field) {
        TestSupport.click(field);
        TestSupport.await(() -> shadowOf(create).peekNextStartedActivity() != null);
        return TestSupport.open(create, SelectActivity.class);
    }

    /**
     * setQuery with submit false only changes the search text. The add option must be visible,
     * which needs a query matching no row, and the positive button of the confirm dialog sends the
     * add, after which the picker finishes.
     */
    static void add(SelectActivity picker, String query) {
        picker.search_view.setQuery(query, false);
        assertEquals(View.VISIBLE, picker.tv_add_option.getVisibility());
        TestSupport.click(picker.tv_add_option);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.await(picker::isFinishing);
    }

    @Test
    public void tutorAddsACourseAndASubjectInThePicker() {
        TestSupport.dataManager().setTutorPremiumStatus(1);
        TestSupport.click(home.fab_home);
        CreateBatchActivity create = TestSupport.open(home, CreateBatchActivity.class);
        BatchInfoFragment info = create.batchInfoFragment;

        SelectActivity courses = openPicker(create, info.tv_course);
        assertEquals(1, courses.itemsAdapter.getItemCount());
        // Lower-case "physics" still matches the seeded course, so search ignores letter case and
        // no add is offered.
        courses.search_view.setQuery("physics", false);
        assertEquals(View.GONE, courses.tv_add_option.getVisibility());
        add(courses, "Chemistry");
        assertEquals("Course added", ShadowToast.getTextOfLatestToast());
        JsonObject posted = backend.lastRequest("tutors/courses").body();
        // The new course is sent with categoryId 0.
        assertEquals(0, posted.get("categoryId").getAsInt());
        // After a successful add the search text is cleared.
        assertEquals("", courses.search_view.getQuery().toString());
        CreateBatchTest.answer(create, courses);
        assertEquals("Chemistry", info.tv_course.getText().toString());
        TestSupport.await(() -> info.presenter.getSubjects() != null);

        SelectActivity subjects = openPicker(create, info.tv_subject);
        // A freshly added course has no subjects, so the list is empty and any query offers the
        // add option.
        assertEquals(0, subjects.itemsAdapter.getItemCount());
        add(subjects, "Organic");
        // The new subject must be posted under the id the backend gave the new course, found here
        // by name.
        int chemistry = backend.find("tutorCourses", o -> "Chemistry".equals(o.get("name").getAsString())).get(0).get("id").getAsInt();
        assertEquals(chemistry, backend.lastRequest("tutors/subjects").body().get("courseId").getAsInt());
        CreateBatchTest.answer(create, subjects);
        assertEquals("Organic", info.tv_subject.getText().toString());
        assertEquals("Organic", info.presenter.getSubject().getName());
    }

    /** Cancelling the add dialog clears the search; a refused add keeps the picker open. */
    @Test
    public void cancelledAndRefusedAdds() {
        TestSupport.dataManager().setTutorPremiumStatus(1);
        TestSupport.click(home.fab_home);
        CreateBatchActivity create = TestSupport.open(home, CreateBatchActivity.class);
        SelectActivity courses = openPicker(create, create.batchInfoFragment.tv_course);
        courses.search_view.setQuery("Bio", false);
        TestSupport.click(courses.tv_add_option);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestSupport.await(() -> true);
        // Cancelling clears the search and posts nothing, leaving only the seeded course.
        assertEquals("", courses.search_view.getQuery().toString());
        assertEquals(1, backend.find("tutorCourses", o -> true).size());

        // the course picker's parent is unknown to the server for a subject: refused
        courses.optionType = app.constants.AppConstants.ADD_OPTION_TYPE.Subject;
        // 999 is a parent id the backend does not know, so its error text is shown as a toast and
        // the picker is not finished.
        courses.parentId = 999;
        courses.search_view.setQuery("Bio", false);
        TestSupport.click(courses.tv_add_option);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSupport.await(() -> "course not found".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!courses.isFinishing());
    }
}
