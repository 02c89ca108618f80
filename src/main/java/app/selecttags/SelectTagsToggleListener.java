/*
 * Keeps the activity's selected-tags list in step with the multi-select adapter. A selected item
 * is appended unless the list already contains it, and a deselected item is removed only if
 * present, so these calls never add a duplicate. Plain toggle events change nothing.
 */
package app.selecttags;

import co.valmera.app.ui.base.Selectable;
import co.valmera.app.ui.common.freeresources.selecttags.SelectTagsActivity;
import co.valmera.app.ui.common.utils.multiitemselector.SelectMultiItemAdapter;

public class SelectTagsToggleListener implements SelectMultiItemAdapter.OnItemToggledListener {

    public final SelectTagsActivity activity;

    public SelectTagsToggleListener(SelectTagsActivity activity){
        this.activity = activity;
    }


    @Override
    public void onItemToggled(Selectable item, boolean isChecked) {

    }

    @Override
    public void onItemSelected(Selectable item) {
        if(!SelectTagsActivity.getSelectedTags(activity).contains(item)) SelectTagsActivity.getSelectedTags(activity).add(item);
    }

    @Override
    public void onItemDeselected(Selectable item) {
        if(SelectTagsActivity.getSelectedTags(activity).contains(item)) SelectTagsActivity.getSelectedTags(activity).remove(item);
    }
}
