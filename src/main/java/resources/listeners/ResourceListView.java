/*
 * Callbacks a resource-list screen implements so a presenter can push results to it: a batch of
 * ResourceItem objects with the total count, an empty state, a refresh indicator, a free resource,
 * tag choices and plain messages.
 */
package resources.listeners;

import app.home.ui.BaseView;

import co.valmera.app.data.model.base.NameId;
import co.valmera.app.data.model.resources.FreeResourceV2ApiModel;
import co.valmera.app.data.model.resources.ResourceItem;
import co.valmera.app.ui.base.BaseActivity;

import java.util.ArrayList;

public interface ResourceListView extends BaseView {

    void showResources(ArrayList<ResourceItem> resources, int totalCount);

    void showEmptyState();

    BaseActivity getBaseActivity();

    void setRefreshing(boolean refreshing);

    void showFreeResource(FreeResourceV2ApiModel freeResource);

    void hideLoading();

    void showTags(ArrayList<NameId> nameIds);

    void showMessage(String message);
}
