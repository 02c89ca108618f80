package studymaterial.newfolder;

import co.valmera.app.data.model.base.NameId;

import app.home.ui.HomeView;

import java.util.ArrayList;

/**
 * Typed on NewFolderRequest and extends HomeView, so it is used as a presenter type despite the
 * name.
 */
public interface NewFolderMvpView<V extends NewFolderRequest> extends HomeView<V> {

    String getFolderName();

    ArrayList<NameId> getSelectedCategories();

    void showCategories(ArrayList<NameId> categories);

    void showCategorySelection(int categoryId, String categoryType, ArrayList<NameId> categories);

    void showSubCategories(int categoryId, String categoryType, ArrayList<NameId> subCategories);

    /**
     * The argument order differs from showSubCategories: categoryType first, categoryId last.
     */
    void showSubCategorySelection(String categoryType, ArrayList<NameId> subCategories, int categoryId);

    void onFolderSaved();

    void showCategorySelectionWithTitle(int categoryId, String categoryType, ArrayList<NameId> categories, String title);

    void showSubCategorySelectionWithTitle(String categoryType, ArrayList<NameId> subCategories, int categoryId, String title);
}
