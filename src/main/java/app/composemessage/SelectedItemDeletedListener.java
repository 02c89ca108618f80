/*
 * When the selected-items adapter reports a deleted entry, removes it from the activity's
 * recipient list and refreshes the adapter. ArrayList.remove matches by equals, removes the first
 * match, and does nothing if the entry is absent.
 */
package app.composemessage;

import co.valmera.app.ui.base.Selectable;
import co.valmera.app.ui.tutor.composemessage.CreateMessageActivity;
import co.valmera.app.ui.tutor.composemessage.SelectedItemsAdapter;

public class SelectedItemDeletedListener implements SelectedItemsAdapter.OnItemDeletedListener {

    public final CreateMessageActivity activity;

    public SelectedItemDeletedListener(CreateMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemDeleted(Selectable selectable) {
        CreateMessageActivity.getRecipients(activity).remove(selectable);
        // Refreshes the whole list, since the removed index is not known here.
        CreateMessageActivity.getSelectedItemsAdapter(activity).notifyDataSetChanged();
    }
}
