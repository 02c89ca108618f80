/*
 * Lets the user check any number of tags and create new ones, then returns the checked ones as
 * JSON. fromJson reads the caller's JSON into tags, which the adapter shows directly, and the
 * entries already marked selected seed selectedTags. Toggles and the add-tag dialog report through
 * listener objects built with this activity. onDoneClicked serializes selectedTags as the result.
 * The static accessors expose the dialog and the selection to code that holds only the activity.
 */
package co.valmera.app.ui.common.freeresources.selecttags;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.april2019.thc.R;
import co.valmera.app.data.model.base.NameId;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.base.Selectable;
import co.valmera.app.ui.common.utils.multiitemselector.SelectMultiItemAdapter;

import app.client.core.home.features.common.callbacks.AddOptionCallback;
import app.selecttags.SelectTagsDialogListener;
import app.selecttags.SelectTagsPresenter;
import app.selecttags.SelectTagsToggleListener;
import app.selecttags.SelectTagsView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Picks any number of tags (categories) from those the caller passes, and creates new ones; "done"
 * hands the checked tags back.
 */
public class SelectTagsActivity extends BaseActivity implements SelectTagsView {

    /**
     * The tags to pick from, as JSON; those with isSelected set start checked.
     */
    public static final String PARAM_TAGS = "PARAM_TAGS";
    /**
     * The result: the checked tags, as JSON.
     */
    public static final String PARAM_SELECTED_TAGS = "PARAM_SELECTED_TAGS";

    @Inject
    public SelectTagsPresenter<SelectTagsView> presenter;

    public RecyclerView rv_tags;
    public ArrayList<NameId> tags;
    /**
     * The field is final, so the same list object lives for the whole screen. It is filled from
     * the isSelected flags on start, grows in onTagAdded, and is what onDoneClicked returns.
     */
    public final ArrayList<Selectable> selectedTags = new ArrayList<>();
    public AddTagDialog addTagDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_tags);
        getActivityComponent().injectSelectTagsActivity(this);
        presenter.setView(this);

        // This list object is also the adapter's data, so tags added later appear once the adapter
        // is notified.
        tags = fromJson(getIntent().getStringExtra(PARAM_TAGS));
        for (NameId tag : tags) {
            if (tag.isSelected()) {
                selectedTags.add(tag);
            }
        }
        rv_tags = findViewById(R.id.rv_tags);
        rv_tags.setLayoutManager(new LinearLayoutManager(this));
        rv_tags.setAdapter(new SelectMultiItemAdapter(tags, new SelectTagsToggleListener(this)));
        addTagDialog = new AddTagDialog(this, new SelectTagsDialogListener(this));
        findViewById(R.id.btn_add_tag).setOnClickListener(v -> addTagDialog.show());
        findViewById(R.id.btn_done).setOnClickListener(v -> onDoneClicked());
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }

    /**
     * A null extra, or JSON that Gson reads as null such as the literal null, gives an empty list,
     * so callers never get null. StudyMaterialFragment reads the returned selection with this same
     * method.
     */
    public static ArrayList<NameId> fromJson(String json) {
        ArrayList<NameId> list = json == null ? null : new Gson().fromJson(json, new TypeToken<ArrayList<NameId>>() { }.getType());
        return list != null ? list : new ArrayList<>();
    }

    /**
     * This accessor and getSelectedTags are static so that code holding only the activity can
     * reach the fields.
     */
    public static AddTagDialog getAddTagDialog(SelectTagsActivity activity) {
        return activity.addTagDialog;
    }

    public static ArrayList<Selectable> getSelectedTags(SelectTagsActivity activity) {
        return activity.selectedTags;
    }

    public void onDoneClicked() {
        // Only selectedTags is returned, not the whole list; the caller decodes it with fromJson.
        setResult(RESULT_OK, new Intent().putExtra(PARAM_SELECTED_TAGS, new Gson().toJson(selectedTags)));
        finish();
    }

    /**
     * The created tag joins the list, checked.
     */
    @Override
    public void onTagAdded(NameId tag) {
        // The new tag is marked selected before joining both lists, so a later reload of the list
        // shows it checked. The row itself appears when onRetry calls notifyDataSetChanged.
        tag.setIsSelected(true);
        tags.add(tag);
        selectedTags.add(tag);
    }

    @Override
    public void onRetry() {
        rv_tags.getAdapter().notifyDataSetChanged();
    }

    /**
     * The dialog that asks for a new tag's name.
     */
    public static class AddTagDialog {
        public final AlertDialog dialog;
        public final EditText input;

        public AddTagDialog(Context context, AddOptionCallback callback) {
            input = new EditText(context);
            input.setHint(R.string.hint_tag_name);
            // The positive button is built with a null listener and gets its real one in the show
            // listener. An AlertDialog button dismisses the dialog after its listener runs;
            // replacing the Button's own click listener after show keeps the dialog open, for
            // example on a blank name.
            dialog = new AlertDialog.Builder(context)
                    .setTitle(R.string.lbl_add_tag)
                    .setView(input)
                    .setPositiveButton(R.string.lbl_add, null)
                    .setNegativeButton(R.string.lbl_cancel, null)
                    .create();
            // getButton returns the buttons only once the dialog has been shown, which is why they
            // are wired inside the show listener.
            dialog.setOnShowListener(d -> {
                dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
                    // Surrounding blanks are trimmed. A name that is empty after trimming does
                    // nothing and leaves the dialog open.
                    String name = input.getText().toString().trim();
                    if (!name.isEmpty()) {
                        callback.onAdd(name);
                    }
                });
                // Cancel reports the untrimmed text. Neither button closes the dialog itself;
                // dismiss() and setInputText() are the means to close it or reset its text.
                dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(v -> callback.onCancel(input.getText().toString()));
            });
        }

        public void show() {
            dialog.show();
        }

        public void setInputText(String text) {
            input.setText(text);
        }

        public void dismiss() {
            dialog.dismiss();
        }
    }
}
