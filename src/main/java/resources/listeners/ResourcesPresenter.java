/*
 * Contract between the resources view and its presenter. It covers loading paged resources, tags
 * and folder levels; deleting resources and folders; changing visibility; and small formatting
 * helpers for list rows.
 */
package resources.listeners;

import co.valmera.app.data.model.base.BatchBaseModel;
import co.valmera.app.data.model.base.NameId;

import app.home.ui.MvpView;
import co.valmera.app.ui.tutor.batchdetails.resources.ResourcesAdapter;

import java.util.ArrayList;

public interface ResourcesPresenter<V extends ResourceListView> extends MvpView<V> {

    void loadFreeResources();

    /**
     * tags is forwarded to the resource endpoint as-is, and sortBy supplies the API sort key.
     */
    void loadResources(String tags, ResourcesAdapter.RESOURCE_SORT sortBy);

    /**
     * Pagination state that a caller reads between loadResources calls.
     */
    boolean hasMore();

    boolean isLoading();

    boolean isCurrentBatch(int tutorId);

    String formatTime(String time);

    String joinNames(ArrayList<NameId> list);

    void resetPagination();

    void setBatch(BatchBaseModel batchDetails);

    BatchBaseModel getBatch();

    /**
     * Folder mode switches the implementation between the video/folder endpoints and the batch
     * endpoints.
     */
    void setFolderMode(boolean isFolderMode);

    boolean isFolderMode();

    void loadFolderResources(String batchId, String folderId);

    void loadBatchFolders(String batchId, String folderId);

    void loadTags();

    void deleteResource(int videoId);

    void deleteFolder(int folderId, String batchId);

    void setFolderHidden(int id, boolean isHidden);

    void setResourceActive(int resourceItemId, boolean status);
}
