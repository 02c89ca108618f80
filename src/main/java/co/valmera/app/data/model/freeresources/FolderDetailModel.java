package co.valmera.app.data.model.freeresources;

import co.valmera.app.data.model.notices.history.Attachment;

import java.util.ArrayList;

/**
 * The answer of GET v2/attachments/{folderId}: one folder with its files.
 */
public class FolderDetailModel {

    public FolderDetail folderDetail;

    public FolderDetail getFolderDetail() {
        return folderDetail;
    }

    public static class FolderDetail {
        public int id;
        public String name;
        /**
         * Has no default list, so this is null until filled; unlike HomeworkDetail, nothing guards
         * it.
         */
        public ArrayList<Attachment> attachments;
    }
}
