/*
 * Passes each click it receives to activity.onAddAttachmentsClicked on the new-folder screen. The
 * ButterKnife DebouncingOnClickListener base calls doClick only for clicks that pass its debounce,
 * dropping rapid repeats.
 */
package studymaterial.newfolder;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import co.valmera.app.ui.common.freeresources.studymaterial.newfolder.NewFolderActivity;
import co.valmera.app.ui.common.freeresources.studymaterial.newfolder.NewFolderActivity_ViewBinding;

public class NewFolderAddAttachmentsClickListener extends DebouncingOnClickListener {
    public final NewFolderActivity_ViewBinding binding;
    public final NewFolderActivity activity;

    public NewFolderAddAttachmentsClickListener(NewFolderActivity_ViewBinding binding, NewFolderActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onAddAttachmentsClicked();
    }
}
