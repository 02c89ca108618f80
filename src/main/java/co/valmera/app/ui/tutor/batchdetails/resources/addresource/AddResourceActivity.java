/*
 * Looks up a YouTube link and adds it as a resource. onCreate copies the intent into the presenter
 * (batch, free flag, folder id, empty tag list) and runs the lookup at once when a link is passed
 * in. The lookup extracts the video id and asks the presenter, which answers with showYoutubeItem
 * or showVideoNotFound; these switch Add on or off. Tags come back through showTags, Add sends the
 * typed link, and showResourceAdded returns RESULT_OK so the calling tab reloads.
 */
package co.valmera.app.ui.tutor.batchdetails.resources.addresource;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import co.april2019.thc.R;
import co.valmera.app.data.model.base.BatchBaseModel;
import co.valmera.app.data.model.base.NameId;
import co.valmera.app.data.model.resources.YoutubeItem;
import co.valmera.app.ui.base.BaseActivity;

import app.constants.CommonUtils;

import ui.resources.injection.addresource.AddResourcePresenter;
import ui.resources.injection.addresource.AddResourceView;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Adds a YouTube video as a resource of a batch ("param_batch_details") or, with
 * "param_free_resource", as a free video, into the folder "param_parent_folder_id": the link is
 * looked up (title, duration), tags may be picked, then it is added.
 */
public class AddResourceActivity extends BaseActivity implements AddResourceView {

    @Inject
    public AddResourcePresenter<AddResourceView> presenter;

    public EditText et_url;
    public TextView tv_lookup;
    public View ll_video;
    public TextView tv_title;
    public TextView tv_duration;
    public TextView tv_tags;
    public TextView tv_add;
    public AlertDialog tagsDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_resource);
        et_url = findViewById(R.id.et_url);
        tv_lookup = findViewById(R.id.tv_lookup);
        ll_video = findViewById(R.id.ll_video);
        tv_title = findViewById(R.id.tv_title);
        tv_duration = findViewById(R.id.tv_duration);
        tv_tags = findViewById(R.id.tv_tags);
        tv_add = findViewById(R.id.tv_add);
        getActivityComponent().injectAddResourceActivity(this);
        presenter.setView(this);
        // The batch may be null when a free video is added.
        presenter.setBatch((BatchBaseModel) getIntent().getParcelableExtra("param_batch_details"));
        presenter.setFreeResource(getIntent().getBooleanExtra("param_free_resource", false));
        String folder = getIntent().getStringExtra("param_parent_folder_id");
        // No folder id means 0; any other value must be digits, since Integer.parseInt throws on
        // text such as "abc".
        presenter.setParentFolderId(folder == null ? 0 : Integer.parseInt(folder));
        // Starts with an empty list so the merge in showTags always has a previous list to read.
        presenter.setTags(new ArrayList<>());
        tv_lookup.setOnClickListener(v -> onLookupClicked());
        tv_tags.setOnClickListener(v -> presenter.fetchTags());
        // Add sends the field's current text, trimmed, not the looked-up item; the presenter does
        // the rest.
        tv_add.setOnClickListener(v -> presenter.addYoutubeResource(et_url.getText().toString().trim()));
        // The edit path from the resources tab: the passed link is looked up straight away.
        if (getIntent().getStringExtra("param_url") != null) {
            et_url.setText(getIntent().getStringExtra("param_url"));
            onLookupClicked();
        }
    }

    public void onLookupClicked() {
        String key = CommonUtils.extractYoutubeId(et_url.getText().toString().trim());
        // Text with no video id reports "not found" without asking the presenter.
        if (TextUtils.isEmpty(key)) {
            showVideoNotFound();
            return;
        }
        presenter.fetchYoutubeDetails(key);
    }

    @Override
    public void showVideoNotFound() {
        // Clears the earlier lookup so a video found before cannot be added after a failed lookup;
        // Add is disabled too.
        presenter.setYoutubeItem(null);
        ll_video.setVisibility(View.GONE);
        tv_add.setEnabled(false);
        Toast.makeText(this, R.string.msg_video_not_found, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showYoutubeItem(YoutubeItem youtubeItem) {
        ll_video.setVisibility(View.VISIBLE);
        tv_title.setText(youtubeItem.getSnippet().getTitle());
        // The duration is shown exactly as the item holds it, with no formatting.
        tv_duration.setText(youtubeItem.getContentDetails().getDuration());
        tv_add.setEnabled(true);
    }

    @Override
    public void showResourceAdded() {
        Toast.makeText(this, R.string.msg_resource_added, Toast.LENGTH_SHORT).show();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public BaseActivity getBaseActivity() {
        return this;
    }

    /** The tags to pick from; the picked ones keep their choice. */
    @Override
    public void showTags(ArrayList<NameId> tags) {
        // Merge by id: a tag whose id was in the previous list takes that tick, new tags keep
        // their own flag; cost is new count times old count.
        for (NameId tag : tags) {
            for (NameId old : presenter.getTags()) {
                if (old.getId() == tag.getId()) {
                    tag.setIsSelected(old.isSelected());
                }
            }
        }
        // Stored so getSelectedTagNames reads the same objects the dialog below changes.
        presenter.setTags(tags);
        String[] names = new String[tags.size()];
        boolean[] checked = new boolean[tags.size()];
        for (int i = 0; i < tags.size(); i++) {
            names[i] = tags.get(i).getName();
            checked[i] = tags.get(i).isSelected();
        }
        // A tick changes its tag object at once, even if the dialog is dismissed without Done;
        // Done only rewrites the label from the current selection.
        tagsDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.lbl_tags)
                .setMultiChoiceItems(names, checked, (d, which, isChecked) -> tags.get(which).setIsSelected(isChecked))
                .setPositiveButton(R.string.lbl_done, (d, w) -> tv_tags.setText(presenter.getSelectedTagNames()))
                .create();
        tagsDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        dismissDialog();
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }
}
