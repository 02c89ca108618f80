/*
 * Presenter contract for the study-material folder list. It covers paged loading with an offset
 * reset, the paging and loading flags, and folder deletion.
 */
package app.studymaterial;

import app.home.ui.MvpView;

public interface StudyMaterialMvpPresenter<V extends StudyMaterialView> extends MvpView<V> {
    void getFolders(String tags, String search, String sort);

    void resetPageOffset();

    boolean hasMoreItems();

    void deleteFolder(int folderId);

    boolean isLoading();
}
