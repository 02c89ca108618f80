/*
 * Contract between the new-folder presenter and its screen. The presenter reads the typed name and
 * selected categories from the screen, and pushes back category and subcategory lists, selection
 * prompts, and the saved-folder notice.
 */
package studymaterial.newfolder;

import co.valmera.app.data.model.base.NameId;

import app.home.ui.BaseView;

import java.util.ArrayList;

/**
 * The new-folder screen: the name and categories typed, the categories to pick from, and the
 * saved folder.
 */
public interface NewFolderMvpView extends BaseView {

    String getFolderName();

    ArrayList<NameId> getSelectedCategories();

    void showCategories(ArrayList<NameId> categories);

    void showCategorySelection(int categoryId, String categoryType, ArrayList<NameId> categories);

    void showSubCategories(int categoryId, String categoryType, ArrayList<NameId> subCategories);

    /**
     * This takes categoryId last, unlike showCategorySelection and showSubCategories, which take
     * it first, so check the argument order when calling.
     */
    void showSubCategorySelection(String categoryType, ArrayList<NameId> subCategories, int categoryId);

    void onFolderSaved();

    void showCategorySelectionWithTitle(int categoryId, String categoryType, ArrayList<NameId> categories, String title);

    void showSubCategorySelectionWithTitle(String categoryType, ArrayList<NameId> subCategories, int categoryId, String title);
}
