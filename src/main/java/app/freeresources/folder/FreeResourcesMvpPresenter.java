/*
 * Declares what a folder screen asks its presenter for: loading contents and details, fetching by
 * batch, adding or deleting attachments and resources, showing or hiding a video, deleting a
 * folder and restoring saved state. The load and fetch calls take ids as String, while the
 * attachment, delete and visibility calls take int ids.
 */
package app.freeresources.folder;

import android.os.Bundle;

import co.valmera.app.data.model.base.BatchBaseModel;
import co.valmera.app.data.model.base.NameId;
import co.valmera.app.data.model.notices.history.Attachment;

import app.home.ui.MvpView;

import java.util.ArrayList;

/**
 * Presenter contract of a free-resource or batch resource folder: its contents, its files and
 * videos, deleting it or taking it off a batch.
 */
public interface FreeResourcesMvpPresenter<V extends FreeResourcesView> extends MvpView<V> {

    void loadFolderContents(String folderId);

    /**
     * Unlike the void calls, this and joinNames return their String result straight to the caller.
     */
    String formatTime(String createdAt);

    void loadResourceDetails(String resourceId);

    void fetchBatchResources(String folderId, BatchBaseModel batch);

    void addAttachment(int folderId, Attachment attachment);

    void fetchResourcesByBatch(String batchId, String folderId);

    String joinNames(ArrayList<NameId> names);

    boolean isCurrentBatch(int batchId);

    void deleteFolder(int id, boolean batch);

    void setVideoActive(int folderId, boolean active, BatchBaseModel batch, int id);

    void deleteResource(int id, BatchBaseModel batch, int folderId);

    void deleteAttachment(int folderId, Attachment attachment);

    void restoreInstanceState(Bundle savedInstanceState, String key);

    void removeFolderFromBatch(int id, String batchCode);
}
