/*
 * When an item is chosen from search, copies the adapter's selected item into the activity. A null
 * selection leaves the activity's current choice unchanged.
 */
package app.ui.selectitem.di;

import co.valmera.app.ui.tutor.createbatch.selectitem.SelectActivity;

import app.client.core.ui.common.widgets.callbacks.ChapterSelectCallback;

public class SelectActivityItemSearchListener implements ChapterSelectCallback {
    public final SelectActivity activity;

    public SelectActivityItemSearchListener(SelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSearchItemSelected() {
        if (SelectActivity.getItemsAdapter(activity).getSelectedItem() != null) {
            SelectActivity.setSelectedItem(activity, SelectActivity.getItemsAdapter(activity).getSelectedItem());
        }
    }
}
