/*
 * Callbacks the add-resource presenter calls into: video not found, showing a fetched YouTube
 * item, success after adding, tag choices, hiding the progress dialog, and access to the hosting
 * BaseActivity.
 */
package ui.resources.injection.addresource;

import co.valmera.app.data.model.base.NameId;
import co.valmera.app.data.model.resources.YoutubeItem;
import co.valmera.app.ui.base.BaseActivity;

import app.home.ui.BaseView;

import java.util.ArrayList;

public interface AddResourceView extends BaseView {

    void showVideoNotFound();

    void showYoutubeItem(YoutubeItem youtubeItem);

    void showResourceAdded();

    BaseActivity getBaseActivity();

    void showTags(ArrayList<NameId> tags);

    void hideProgressDialog();
}
