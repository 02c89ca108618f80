/*
 * Operations the folder detail screen can ask of its presenter: load a folder, add or remove one
 * attachment at a time, delete the folder, and store the folder id for later use.
 */
package studymaterial.folderdetail;

import co.valmera.app.data.model.notices.history.Attachment;

import app.home.ui.HomeView;

public interface FolderDetailMvpPresenter<V extends FolderDetailMvpView> extends HomeView<V> {

    void getFolderDetail(int folderId);

    void addAttachment(int folderId, Attachment attachment);

    void deleteAttachment(int folderId, Attachment attachment);

    /**
     * Sends the folder delete request.
     */
    void deleteFolder(int folderId);

    void setFolderId(int folderId);
}
