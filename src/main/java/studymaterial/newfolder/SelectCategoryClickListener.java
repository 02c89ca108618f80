/*
 * Passes each click it receives to activity.onSelectCategoryClicked on the new-folder screen. The
 * ButterKnife debouncing base drops rapid repeat clicks before doClick runs.
 */
package studymaterial.newfolder;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import co.valmera.app.ui.common.freeresources.studymaterial.newfolder.NewFolderActivity;
import co.valmera.app.ui.common.freeresources.studymaterial.newfolder.NewFolderActivity_ViewBinding;

public class SelectCategoryClickListener extends DebouncingOnClickListener {
    public final NewFolderActivity_ViewBinding binding;
    public final NewFolderActivity activity;

    public SelectCategoryClickListener(NewFolderActivity_ViewBinding binding, NewFolderActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onSelectCategoryClicked();
    }
}
