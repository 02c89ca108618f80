/*
 * Click handler for a folder row that shows the adapter's options for the folder captured at
 * construction. The options are anchored to the holder's options icon. The work is delegated
 * entirely to a static method on the adapter.
 */
package app.studymaterial;

import android.view.View;

import co.valmera.app.data.model.freeresources.FolderModel;
import co.valmera.app.ui.common.freeresources.studymaterial.StudyMaterialAdapter;

public class FolderOptionsClickListener implements View.OnClickListener {

    public final StudyMaterialAdapter adapter;
    public final FolderModel folder;
    public final StudyMaterialAdapter.ViewHolder holder;

    public FolderOptionsClickListener(StudyMaterialAdapter adapter, FolderModel folder, StudyMaterialAdapter.ViewHolder holder) {
        this.adapter = adapter;
        this.folder = folder;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        StudyMaterialAdapter.showFolderOptions(adapter, folder, holder.iv_options);
    }

}
