/*
 * Contract an add-resource screen uses to drive its presenter: look up a YouTube video by key,
 * hold the chosen item, free-resource flag, batch, parent folder and tags, load tag choices, and
 * submit the video by its URL.
 */
package ui.resources.injection.addresource;

import co.valmera.app.data.model.base.BatchBaseModel;
import co.valmera.app.data.model.base.NameId;
import co.valmera.app.data.model.resources.YoutubeItem;

import app.home.ui.MvpView;

import java.util.ArrayList;

public interface AddResourcePresenter<V extends AddResourceView> extends MvpView<V> {

    void fetchYoutubeDetails(String key);

    void addYoutubeResource(String url);

    boolean isFreeResource();

    void setFreeResource(boolean freeResource);

    String formatDuration(String publishedAt);

    void setParentFolderId(int parentFolderId);

    YoutubeItem getYoutubeItem();

    void setYoutubeItem(YoutubeItem youtubeItem);

    void setBatch(BatchBaseModel batch);

    void setTags(ArrayList<NameId> tags);

    ArrayList<NameId> getTags();

    String getSelectedTagNames();

    void fetchTags();
}
