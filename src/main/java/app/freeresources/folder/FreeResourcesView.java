/*
 * Callbacks the presenter drives. showFolderDetails receives all three folder loads,
 * showResourceDetails receives the single-resource load, and getContext supplies formatTime's date
 * pattern.
 */
package app.freeresources.folder;

import android.content.Context;

import co.valmera.app.data.model.freeresources.MultilevelFolderResponse;
import co.valmera.app.data.model.resources.FreeResourceV2ApiModel;

import app.home.ui.BaseView;

public interface FreeResourcesView extends BaseView {

    void showFolderDetails(MultilevelFolderResponse resp);

    void showResourceDetails(FreeResourceV2ApiModel resp);

    Context getContext();

    void setResourceActive(boolean active);

    void onFolderDeleted();

    void refreshList();

    void resetAttachmentForm();

    void onAttachmentAdded();

    void onAttachmentDeleted();

    void showToast(String message);
}
