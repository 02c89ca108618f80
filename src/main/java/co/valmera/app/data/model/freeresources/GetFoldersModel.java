package co.valmera.app.data.model.freeresources;

import java.util.ArrayList;

/**
 * The answer of GET v2/folders: one page of study-material folders.
 */
public class GetFoldersModel {

    public FoldersData foldersData;

    public FoldersData getFoldersData() {
        return foldersData;
    }

    public static class FoldersData {
        /**
         * Neither this list nor foldersData has a default, so both are null until filled.
         */
        public ArrayList<FolderModel> foldersList;

        public ArrayList<FolderModel> getFoldersList() {
            return foldersList;
        }
    }
}
