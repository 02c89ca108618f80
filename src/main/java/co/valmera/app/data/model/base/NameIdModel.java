package co.valmera.app.data.model.base;

import java.util.ArrayList;

/**
 * A list of named items (courses, subjects, ...) under "data".
 */
public class NameIdModel {

    public ArrayList<NameId> data;

    public ArrayList<NameId> getList() {
        return data;
    }
}
