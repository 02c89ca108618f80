/*
 * Handles both outcomes of the add-tag dialog on the select-tags screen. Each outcome clears the
 * dialog's input text and dismisses it. Only an add first passes the entered tag to the activity's
 * presenter.
 */
package app.selecttags;

import co.valmera.app.ui.common.freeresources.selecttags.SelectTagsActivity;

import app.client.core.home.features.common.callbacks.AddOptionCallback;

public class SelectTagsDialogListener implements AddOptionCallback {

    public final SelectTagsActivity activity;


    public SelectTagsDialogListener(SelectTagsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(String text) {
        SelectTagsActivity.getAddTagDialog(activity).setInputText("");
        SelectTagsActivity.getAddTagDialog(activity).dismiss();
    }

    @Override
    public void onAdd(String tag) {
        // This only starts the request. The created tag comes back later through the view's
        // onTagAdded.
        activity.presenter.addTag(tag);
        SelectTagsActivity.getAddTagDialog(activity).setInputText("");
        SelectTagsActivity.getAddTagDialog(activity).dismiss();
    }

}
