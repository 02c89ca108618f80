package studymaterial.newfolder;

import co.valmera.app.data.model.base.NameId;
import co.valmera.app.data.model.notices.history.Attachment;

import app.home.ui.MvpView;

import java.util.ArrayList;

/**
 * Presenter of the new-folder screen: the categories to pick from, and saving the folder.
 */
public interface NewFolderRequest<V extends NewFolderMvpView> extends MvpView<V> {

    void loadCategories();

    void createFolder(String name, ArrayList<NameId> categories, ArrayList<Attachment> attachments);
}
