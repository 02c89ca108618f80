/*
 * Passes each click it receives to activity.onAddAttachmentsClicked on the folder detail screen.
 * Because it extends ButterKnife's DebouncingOnClickListener, doClick runs only for clicks that
 * pass the debounce, so rapid repeat taps are dropped.
 */
package studymaterial.folderdetail;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import co.valmera.app.ui.common.freeresources.studymaterial.folderdetail.FolderDetailActivity;
import co.valmera.app.ui.common.freeresources.studymaterial.folderdetail.FolderDetailActivity_ViewBinding;

public class FolderDetailAddAttachmentsClickListener extends DebouncingOnClickListener {
    public final FolderDetailActivity_ViewBinding binding;
    public final FolderDetailActivity activity;

    public FolderDetailAddAttachmentsClickListener(FolderDetailActivity_ViewBinding binding, FolderDetailActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onAddAttachmentsClicked();
    }
}
