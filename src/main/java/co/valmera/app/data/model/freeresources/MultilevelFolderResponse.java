package co.valmera.app.data.model.freeresources;

import co.valmera.app.data.model.notices.history.Attachment;
import co.valmera.app.data.model.resources.FreeResourceV2ApiModel;

import java.util.ArrayList;

/**
 * One folder level with the folder itself (name, tags) and its files, besides its sub-folders and
 * videos.
 */
public class MultilevelFolderResponse extends FreeResourceV2ApiModel {
    public FolderModel folder;
    public ArrayList<Attachment> attachments;

    public FolderModel getFolder() {
        return folder;
    }

    public ArrayList<Attachment> getAttachments() {
        return attachments;
    }

    /** A batch folder level (sub-folders and videos only). */
    public static MultilevelFolderResponse of(FreeResourceV2ApiModel level) {
        // A batch level has no folder or files, so folder and attachments stay null.
        MultilevelFolderResponse response = new MultilevelFolderResponse();
        // Assigns the same list objects instead of copying them, so a change through either object
        // shows in both.
        response.folders = level.folders;
        response.videos = level.videos;
        return response;
    }
}
