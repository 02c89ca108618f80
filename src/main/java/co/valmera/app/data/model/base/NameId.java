package co.valmera.app.data.model.base;

public class NameId {

    public int id;
    public String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
