/*
 * Covers creating a study material folder. The list's floating button opens the new folder form,
 * the categories field opens the tag picker, a picked file is attached, and saving hands the work
 * to AttachmentUploadService. Robolectric records started activities and services without running
 * them, so picker results, the tag activity and the service are all driven by hand. Two tags,
 * Physics then Maths, are seeded before each test.
 */
package co.valmera.app.ui.common.freeresources.studymaterial.newfolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import co.april2019.thc.R;
import co.valmera.app.TestSupport;
import co.valmera.app.ui.common.SideMenu;
import co.valmera.app.ui.common.attachment.AttachmentUploadService;
import co.valmera.app.ui.common.freeresources.FreeResourcesActivity;
import co.valmera.app.ui.common.freeresources.selecttags.SelectTagsActivity;
import co.valmera.app.ui.common.freeresources.studymaterial.StudyMaterialFragment;

import com.google.gson.JsonObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.backend.BackendStub;

@RunWith(RobolectricTestRunner.class)
public class NewFolderTest {

    static final String MOBILE = "9100000091";

    BackendStub backend;
    int physics;
    /**
     * Set by newFolder. The creation test waits on its adapter for the reload the service
     * triggers.
     */
    StudyMaterialFragment list;

    @Before
    public void setUp() {
        backend = TestSupport.startBackend();
        // Physics is seeded first and its id is kept, because the creation test expects it as the
        // saved folder's first tag id.
        physics = backend.seedTag("Physics").get("id").getAsInt();
        backend.seedTag("Maths");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The study material list, then its floating "new folder" button. */
    NewFolderActivity newFolder() {
        FreeResourcesActivity material = SideMenu.open(backend, MOBILE, "SCREEN_MATERIAL", FreeResourcesActivity.class);
        list = (StudyMaterialFragment) material.getSupportFragmentManager().findFragmentById(R.id.fl_free_resources);
        // Waits until the list has made its first folder request before tapping the button. The
        // count-based checks later subtract this one request.
        TestSupport.await(() -> backend.count("v2/folders") == 1);
        TestSupport.click(material.findViewById(R.id.fab_add_folder));
        NewFolderActivity screen = TestSupport.open(material, NewFolderActivity.class);
        // Both seeded tags must be loaded as categories before the form is used.
        TestSupport.await(() -> screen.categories.size() == 2);
        return screen;
    }

    /** Taps the categories field: the tag picker opens on the loaded categories. */
    SelectTagsActivity pickCategories(NewFolderActivity screen) {
        TestSupport.click(screen.tv_categories);
        // The picker is built from the intent the form started and taken through its full
        // lifecycle, so its tag list is ready for the caller.
        return Robolectric.buildActivity(SelectTagsActivity.class, shadowOf(screen).peekNextStartedActivity()).setup().get();
    }

    void addTag(SelectTagsActivity tags, String name) {
        // Opens the add tag dialog, types the name and presses the positive button. Whether the
        // tag is accepted or refused is left to the caller to check.
        TestSupport.click(tags.findViewById(R.id.btn_add_tag));
        tags.addTagDialog.input.setText(name);
        tags.addTagDialog.dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    // From the side menu's study material, through the upload service
    @Test
    public void aFolderIsCreatedWithItsNameCategoriesAndFiles() throws Exception {
        NewFolderActivity screen = newFolder();
        SelectTagsActivity tags = pickCategories(screen);
        SideMenu.layout(tags.rv_tags);
        // Position 0 is Physics, the first seeded tag, so it becomes the first selection.
        tags.rv_tags.findViewHolderForAdapterPosition(0).itemView.performClick();
        addTag(tags, "Optics");
        // The third tag appears only after the stub accepts the create request, hence the wait.
        TestSupport.await(() -> tags.tags.size() == 3);
        assertEquals("Optics", backend.lastRequest("v2/tags").body().get("name").getAsString());
        // A newly added tag is selected at once, so the choice becomes Physics plus Optics.
        assertTrue(tags.tags.get(2).isSelected());
        TestSupport.click(tags.findViewById(R.id.btn_done));
        // The picker's result intent is delivered to the form by hand, as if the picker had
        // returned.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK, shadowOf(tags).getResultIntent());
        // Selected names are joined with a comma and a space, in the order they were picked.
        assertEquals("Physics, Optics", screen.tv_categories.getText().toString());

        TestSupport.click(screen.findViewById(R.id.btn_add_attachments));
        Intent pick = shadowOf(screen).getNextStartedActivity();
        File picked = new File(screen.getFilesDir(), "lenses.txt");
        Files.write(picked.toPath(), "convex".getBytes(StandardCharsets.UTF_8));
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The form lists the picked file by name before anything is saved.
        assertEquals("lenses.txt", screen.tv_attachments.getText().toString());

        // the upload service uploads the file and creates the folder
        screen.et_folder_name.setText("Light");
        TestSupport.click(screen.findViewById(R.id.btn_save));
        // Saving closes the form at once, and the upload is carried out by the service it started.
        assertTrue(screen.isFinishing());
        // The service is built from the intent the form started and given one start command, which
        // uploads the file and creates the folder.
        Robolectric.buildService(AttachmentUploadService.class, shadowOf(screen).getNextStartedService()).create().startCommand(0, 4);
        // the folder list reloads on the service's broadcast
        TestSupport.await(() -> list.adapter.getItemCount() == 1);
        JsonObject saved = backend.find("folders", f -> true).get(0);
        assertEquals("Light", saved.get("name").getAsString());
        // Both picked tags are stored with Physics first, and Maths, never picked, is absent.
        assertEquals(2, saved.getAsJsonArray("tagIds").size());
        assertEquals(physics, saved.getAsJsonArray("tagIds").get(0).getAsInt());
        assertEquals("lenses.txt", backend.find("attachments", a -> true).get(0).get("fileName").getAsString());
    }

    @Test
    public void aFolderNeedsAName() {
        NewFolderActivity screen = newFolder();
        TestSupport.click(screen.findViewById(R.id.btn_save));
        assertEquals(screen.getString(R.string.enter_folder_name), ShadowToast.getTextOfLatestToast());
        // Subtracting the list's first load leaves zero, so pressing save with an empty name made
        // no folder request.
        assertEquals(0, backend.count("v2/folders") - 1);
    }

    @Test
    public void aTagThatExistsIsRefusedAndTheListStays() {
        NewFolderActivity screen = newFolder();
        SelectTagsActivity tags = pickCategories(screen);
        // The lowercase physics is refused against the seeded Physics, so the duplicate check
        // ignores case.
        addTag(tags, "physics");
        TestSupport.await(() -> "tag already exists".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, tags.tags.size());
        // A refused tag is neither added nor selected.
        assertTrue(tags.selectedTags.isEmpty());
    }

    @Test
    public void cancellingTheNewTagClearsAndClosesTheDialog() {
        NewFolderActivity screen = newFolder();
        SelectTagsActivity tags = pickCategories(screen);
        TestSupport.click(tags.findViewById(R.id.btn_add_tag));
        tags.addTagDialog.input.setText("Half typed");
        tags.addTagDialog.dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Cancelling clears the typed text as well as dismissing the dialog.
        assertEquals("", tags.addTagDialog.input.getText().toString());
        assertTrue(!tags.addTagDialog.dialog.isShowing());
        // The one earlier request to this path is subtracted, so cancelling sent no create
        // request.
        assertEquals(0, backend.count("v2/tags") - 1);
    }

    @Test
    public void uncheckingATagTakesItOutOfTheChoice() {
        NewFolderActivity screen = newFolder();
        SelectTagsActivity tags = pickCategories(screen);
        SideMenu.layout(tags.rv_tags);
        // Position 1 is Maths. Each tap toggles it, first adding it to selectedTags, then removing
        // it.
        tags.rv_tags.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(1, tags.selectedTags.size());
        tags.rv_tags.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(tags.selectedTags.isEmpty());
    }
}
