package studymaterial.newfolder;

import app.home.ui.MvpView;

/**
 * Presenter of the new-folder screen: the categories to pick from.
 */
public interface NewFolderRequest<V extends NewFolderMvpView> extends MvpView<V> {

    /**
     * The presenter's retry of a failed load also calls this again.
     */
    void loadCategories();
}
