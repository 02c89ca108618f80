/*
 * Collects a folder name, a set of chosen categories and cache copies of picked files, then builds
 * a JSON body and hands it, with the file paths, to AttachmentUploadService before closing. The
 * presenter's category list arrives through showCategories. The tag picker receives that list as
 * JSON and returns the chosen ones, which replace selectedCategories and are merged into
 * categories by id. Each picked file is copied into the cache first, and only its path is kept.
 * Every category-selection overload opens the same picker and ignores its id, type and title
 * arguments.
 */
package co.valmera.app.ui.common.freeresources.studymaterial.newfolder;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import co.april2019.thc.R;
import co.valmera.app.data.model.base.NameId;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.common.freeresources.selecttags.SelectTagsActivity;
import co.valmera.app.ui.common.attachment.AttachmentUploadService;
import co.valmera.app.ui.common.freeresources.studymaterial.folderdetail.AttachmentUploader;

import studymaterial.newfolder.NewFolderMvpView;
import studymaterial.newfolder.NewFolderRequest;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.ArrayList;

import javax.inject.Inject;

/**
 * A new study-material folder: its name, its categories (tags, picked or created) and files;
 * saving hands it to AttachmentUploadService, which uploads the files and creates the folder, and
 * the folder list reloads on the service's broadcast.
 */
public class NewFolderActivity extends BaseActivity implements NewFolderMvpView {

    /**
     * Request codes that let onActivityResult tell the tag picker's result from the file picker's,
     * so the two values must differ.
     */
    public static final int REQUEST_CATEGORIES = 103;
    public static final int REQUEST_PICK_FILE = 104;

    @Inject
    public NewFolderRequest<NewFolderMvpView> presenter;

    public EditText et_folder_name;
    public TextView tv_categories;
    public TextView tv_attachments;

    /**
     * Every category this screen knows: the presenter's list, replaced whole by showCategories,
     * plus any picked category whose id it lacked. It is not final because showCategories swaps
     * it.
     */
    public ArrayList<NameId> categories = new ArrayList<>();
    /**
     * Final, so the list returned by getSelectedCategories stays the same object; it is cleared
     * and refilled in place.
     */
    public final ArrayList<NameId> selectedCategories = new ArrayList<>();
    /**
     * Paths of the cache copies, in pick order, passed to the service on save.
     */
    public final ArrayList<String> files = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_folder);
        setUnbinder(new NewFolderActivity_ViewBinding(this, getWindow().getDecorView()));
        // Injection has to run before the presenter is used on the next line, because until then
        // the presenter is null.
        getActivityComponent().injectNewFolderActivity(this);
        presenter.setView(this);
        findViewById(R.id.btn_save).setOnClickListener(v -> onSaveClicked());
        // The categories come back through showCategories; until then categories is empty and the
        // picker would open with no entries.
        presenter.loadCategories();
    }

    @Override
    protected void onDestroy() {
        // Detaching before super stops the presenter calling back into a view that is being torn
        // down.
        presenter.onDetach();
        super.onDestroy();
    }

    /**
     * A name that is empty after trimming stops the save with a toast. Otherwise, for example, the
     * name "  Maths " with tags 3 and 7 gives {"name":"Maths","tags":[3,7],"attachments":[]}, and
     * the service receives the name, the file paths and this body separately.
     */
    public void onSaveClicked() {
        if (TextUtils.isEmpty(getFolderName())) {
            showToast(getString(R.string.enter_folder_name));
            return;
        }
        JsonObject body = new JsonObject();
        body.addProperty("name", getFolderName());
        JsonArray tags = new JsonArray();
        for (NameId category : getSelectedCategories()) {
            tags.add(category.getId());
        }
        body.add("tags", tags);
        body.add("attachments", new JsonArray());
        AttachmentUploadService.start(this, getFolderName(), files, body, AttachmentUploadService.API_CREATE_FOLDER);
        // The screen closes right after starting the service, without waiting for the upload, so
        // its outcome is never seen here.
        onFolderSaved();
    }

    public void onSelectCategoryClicked() {
        // showCategorySelection ignores the id 0 and the null type; only the list matters.
        showCategorySelection(0, null, categories);
    }

    public void onAddAttachmentsClicked() {
        // Accepts any MIME type but only openable content, so the returned uri can be read for the
        // cache copy.
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("*/*")
                .addCategory(Intent.CATEGORY_OPENABLE), REQUEST_PICK_FILE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result from either picker leaves all state as it was.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_CATEGORIES) {
            // The picker's answer is taken as the whole new selection rather than a change, so the
            // old selection is dropped first.
            selectedCategories.clear();
            selectedCategories.addAll(SelectTagsActivity.fromJson(data.getStringExtra(SelectTagsActivity.PARAM_SELECTED_TAGS)));
            // Chosen categories whose id the list lacks, such as tags created in the picker, are
            // added so that the next picker round shows them. A category whose id is already
            // present is not added twice.
            for (NameId category : selectedCategories) {
                if (!containsId(categories, category.getId())) {
                    categories.add(category);
                }
            }
            tv_categories.setText(names(selectedCategories));
        } else if (requestCode == REQUEST_PICK_FILE && data.getData() != null) {
            Uri uri = data.getData();
            // The file is copied into the cache under "folder" with its display name.
            // String.valueOf turns a null name into the text "null" instead of failing.
            File copy = AttachmentUploader.copyToCache(this, uri, "folder", String.valueOf(AttachmentUploader.displayName(this, uri)));
            // When the copy fails, nothing is kept and the user is told.
            if (copy == null) {
                showToast(getString(R.string.notice_attach_failed));
                return;
            }
            files.add(copy.getPath());
            // The separator is left out only before the first name, so picking a.pdf and then
            // b.png shows "a.pdf, b.png".
            tv_attachments.append((tv_attachments.length() == 0 ? "" : ", ") + copy.getName());
        }
    }

    /**
     * Linear search by id; an empty list gives false.
     */
    public static boolean containsId(ArrayList<NameId> list, int id) {
        for (NameId item : list) {
            if (item.getId() == id) {
                return true;
            }
        }
        return false;
    }

    /**
     * Joins the names with ", "; an empty list gives an empty string.
     */
    public static String names(ArrayList<NameId> list) {
        ArrayList<String> names = new ArrayList<>();
        for (NameId item : list) {
            names.add(item.getName());
        }
        return TextUtils.join(", ", names);
    }

    @Override
    public String getFolderName() {
        // Trimmed, so a name made only of spaces counts as empty in onSaveClicked.
        return et_folder_name.getText().toString().trim();
    }

    @Override
    public ArrayList<NameId> getSelectedCategories() {
        // Returns the live list, not a copy, so callers see later picker results.
        return selectedCategories;
    }

    @Override
    public void showCategories(ArrayList<NameId> categories) {
        // A null list from the presenter becomes an empty list, so the loop in
        // showCategorySelection never meets null.
        this.categories = categories != null ? categories : new ArrayList<>();
    }

    /**
     * Opens the tag picker on these categories, the chosen ones checked.
     */
    @Override
    public void showCategorySelection(int categoryId, String categoryType, ArrayList<NameId> categories) {
        // The flag is matched by id against selectedCategories before the list is serialised. This
        // changes the objects in the list that was passed in.
        for (NameId category : categories) {
            category.setIsSelected(containsId(selectedCategories, category.getId()));
        }
        // The list travels as Gson JSON in PARAM_TAGS, and its result is read back in
        // onActivityResult under REQUEST_CATEGORIES.
        startActivityForResult(new Intent(this, SelectTagsActivity.class)
                .putExtra(SelectTagsActivity.PARAM_TAGS, new Gson().toJson(categories)), REQUEST_CATEGORIES);
    }

    @Override
    public void showSubCategories(int categoryId, String categoryType, ArrayList<NameId> subCategories) {
        // This and the sub-category and titled variants below drop their extra arguments and use
        // the single picker.
        showCategorySelection(categoryId, categoryType, subCategories);
    }

    @Override
    public void showSubCategorySelection(String categoryType, ArrayList<NameId> subCategories, int categoryId) {
        showCategorySelection(categoryId, categoryType, subCategories);
    }

    @Override
    public void showCategorySelectionWithTitle(int categoryId, String categoryType, ArrayList<NameId> categories, String title) {
        showCategorySelection(categoryId, categoryType, categories);
    }

    @Override
    public void showSubCategorySelectionWithTitle(String categoryType, ArrayList<NameId> subCategories, int categoryId, String title) {
        showCategorySelection(categoryId, categoryType, subCategories);
    }

    /**
     * The folder is handed to the service, which creates it: this screen closes.
     */
    @Override
    public void onFolderSaved() {
        // Also called directly from onSaveClicked, not only by the presenter.
        showToast(getString(R.string.folder_creating));
        finish();
    }
}
