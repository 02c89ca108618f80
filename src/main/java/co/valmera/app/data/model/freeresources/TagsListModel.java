package co.valmera.app.data.model.freeresources;

import co.valmera.app.data.model.base.NameId;

import java.util.ArrayList;

/**
 * The answer of GET v2/tags: the tags (categories) that folders and resources can carry.
 */
public class TagsListModel {

    public TagsList tagsList;

    public TagsList getTagsList() {
        return tagsList;
    }

    public static class TagsList {
        /**
         * Holds tags as NameId, the same type as FolderModel.tags. It has no default and is null
         * until filled.
         */
        public ArrayList<NameId> list;

        public ArrayList<NameId> getList() {
            return list;
        }
    }
}
