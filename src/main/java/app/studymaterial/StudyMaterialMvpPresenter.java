package app.studymaterial;

import app.client.core.home.ui.MvpPresenter;

/**
 * Presenter for the study-material list: paged folder loading and folder deletion.
 */
public interface StudyMaterialMvpPresenter<V extends StudyMaterialView> extends MvpPresenter<V> {
    void getFolders(String tags, String search, String sort);

    void resetPageOffset();

    boolean hasMoreItems();

    void deleteFolder(int folderId);

    boolean isLoading();
}
