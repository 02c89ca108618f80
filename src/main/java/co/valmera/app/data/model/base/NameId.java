package co.valmera.app.data.model.base;

import co.valmera.app.ui.base.Selectable;

public class NameId implements Selectable {
    public int id;
    public String name;
    public boolean isSelected;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return isSelected;
    }

    @Override
    public int getItemId() {
        return id;
    }

    @Override
    public String getItemName() {
        return name;
    }

    @Override
    public void setIsSelected(boolean selected) {
        isSelected = selected;
    }
}
