package co.valmera.app.data.model.base;

import java.util.ArrayList;

/** A list of id/name items (a subject's chapters): {list: [{id, name}]}. */
public class NameIdModel {

    public ArrayList<NameId> list;

    public ArrayList<NameId> getList() {
        return list == null ? new ArrayList<>() : list;
    }
}
