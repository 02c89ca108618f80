package co.valmera.app.data.model.base;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A list of id/name items: courses and subjects under "data", a subject's chapters under "list".
 */
public class NameIdModel {

    /**
     * Either key fills the list, and a response holding both is resolved by Gson, not here.
     */
    @SerializedName(value = "list", alternate = {"data"})
    public ArrayList<NameId> list;

    public ArrayList<NameId> getList() {
        // This never returns null. When the field is absent, a new empty list is returned on each
        // call, so items added to it are not kept.
        return list == null ? new ArrayList<>() : list;
    }
}
