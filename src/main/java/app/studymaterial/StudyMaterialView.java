/*
 * View callbacks for the folder list: show a loaded page of folders, and react to a successful
 * folder delete.
 */
package app.studymaterial;

import co.valmera.app.data.model.freeresources.GetFoldersModel;

import app.home.ui.BaseView;

public interface StudyMaterialView extends BaseView {
    void showFolders(GetFoldersModel.FoldersData foldersData);

    void onFolderDeleted();
}
