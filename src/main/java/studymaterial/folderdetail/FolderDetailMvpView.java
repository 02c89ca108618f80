/*
 * Callbacks the folder detail presenter makes into its screen: showing a loaded folder, hiding
 * progress, and reporting finished add, delete and folder-delete requests.
 */
package studymaterial.folderdetail;

import co.valmera.app.data.model.freeresources.FolderDetailModel;

import app.home.ui.BaseView;

public interface FolderDetailMvpView extends BaseView {

    void showFolderDetail(FolderDetailModel.FolderDetail folderDetail);

    void hideProgress();

    void onAttachmentAdded();

    void onAttachmentDeleted();

    void onFolderDeleted();
}
