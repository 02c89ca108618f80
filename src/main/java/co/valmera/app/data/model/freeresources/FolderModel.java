/*
 * Holds a folder's id, name, creation time and tags; tags has no getter, so callers read that
 * field directly.
 */
package co.valmera.app.data.model.freeresources;

import co.valmera.app.data.model.base.NameId;

import java.util.ArrayList;

/**
 * A study-material folder of the list.
 */
public class FolderModel {

    public int id;
    public String name;
    public String createdAt;
    public ArrayList<NameId> tags;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
