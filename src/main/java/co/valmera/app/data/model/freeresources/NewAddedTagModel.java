package co.valmera.app.data.model.freeresources;

import co.valmera.app.data.model.base.NameId;

/**
 * The answer of POST v2/tags: the tag that was created.
 */
public class NewAddedTagModel {

    public Tag tag;

    public Tag getTag() {
        return tag;
    }

    public static class Tag {
        public int id;
        public String name;

        /**
         * Builds a new NameId from id and name on each call, so the tag fits NameId lists such as
         * TagsList.
         */
        public NameId getNameId() {
            NameId nameId = new NameId();
            nameId.id = id;
            nameId.name = name;
            return nameId;
        }
    }
}
