package co.valmera.app.data.model.resources;

import co.valmera.app.data.model.freeresources.FolderModel;

import java.util.ArrayList;

/**
 * The contents of one resource folder level: its sub-folders and its videos.
 */
public class FreeResourceV2ApiModel {
    /**
     * Either list stays null if the answer omits it. The getters return null then.
     */
    public ArrayList<FolderModel> folders;
    public ArrayList<ResourceItem> videos;

    public ArrayList<FolderModel> getFolders() {
        return folders;
    }

    public ArrayList<ResourceItem> getVideos() {
        return videos;
    }
}
