/*
 * Lists a batch's videos and resource folders, or, when the activity intent carries no batch, only
 * the free video folders. onViewReady wires the adapters, listeners and presenter mode;
 * onLayoutReady triggers the first onRetry, which resets paging and loads page one of the videos
 * plus the current folder level. The presenter answers through showResources, whose pages are
 * appended, showFreeResource for the folder level, and showTags. The static helpers let the
 * listener classes open dialogs and screens and reach the adapters and state; each child screen is
 * opened with REQUEST_CHANGE so that a RESULT_OK back reloads the tab through onRetry.
 */
package co.valmera.app.ui.tutor.batchdetails.resources;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import co.april2019.thc.R;
import co.valmera.app.data.model.base.BatchBaseModel;
import co.valmera.app.data.model.base.NameId;
import co.valmera.app.data.model.freeresources.FolderModel;
import co.valmera.app.data.model.resources.FreeResourceV2ApiModel;
import co.valmera.app.data.model.resources.ResourceItem;
import co.valmera.app.ui.base.BasePresenter;
import co.valmera.app.ui.common.freeresources.multilevelFolderDetails.MultilevelFolderDetailsActivity;
import co.valmera.app.ui.tutor.batchdetails.resources.addresource.AddResourceActivity;

import app.data.DataManager;
import app.home.common.dialog.fragment.DialogController;
import app.home.ui.BaseFragment;

import resources.listeners.DeleteResourceListener;
import resources.listeners.FolderActionListener;
import resources.listeners.ResourceItemClickListener;
import resources.listeners.ResourceListView;
import resources.listeners.ResourceSearchQueryListener;
import resources.listeners.ResourcesFragmentClickListener;
import resources.listeners.ToggleResourceStatusListener;
import resources.listeners.TagFilterClickListener;
import resources.listeners.ResourcesPresenter;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * A batch's resources tab (tutor, student and parent): its videos, 20 a page, newest first or by
 * title, filtered by a tag and by a search; its resource folders. The batch's tutor adds, edits,
 * deletes and makes videos active or inactive, and hides or deletes folders.
 */
public class ResourcesFragment extends BaseFragment implements ResourceListView {

    /**
     * Request code for every screen opened from this tab; onActivityResult reloads only for this
     * code with RESULT_OK.
     */
    public static final int REQUEST_CHANGE = 602;

    @Inject
    public ResourcesPresenter<ResourceListView> presenter;

    public RecyclerView rv_resources;
    public RecyclerView rv_folders;
    public View ll_empty;
    public TextView tv_empty_sub_msg;
    public SearchView search_view;
    public View ll_search;
    public View iv_close_search;
    public View iv_tag_filter;
    public View iv_add_resource;
    public TextView tv_sort;

    public VideoResourceAdapter videoAdapter;
    public ResourcesAdapter folderAdapter;
    public ResourceItemClickListener itemClickListener;
    /**
     * Null means folder mode; loadFolders tests folder mode first, so batch.getBatchCode is only
     * reached with a batch present.
     */
    public BatchBaseModel batch;
    /**
     * Tag filter sent with every video load: null for all tags, else one tag id in brackets, such
     * as "[12]".
     */
    public String tags;
    /**
     * Folder level sent to loadFolders and to the add screen, which parses it with
     * Integer.parseInt, so it must stay digits.
     */
    public String folderId = "0";
    public ResourcesAdapter.RESOURCE_SORT sortBy = ResourcesAdapter.RESOURCE_SORT.CREATED_AT;
    public ArrayList<NameId> tagList;
    public DialogController dialog;
    /**
     * Makes onLayoutReady start the first load only once; later calls do nothing.
     */
    public boolean loaded;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_resources, container, false);
        setUnbinder(ButterKnife.bind(this, root));
        createComponent().injectResourcesFragment(this);
        presenter.setView(this);
        return root;
    }

    @Override
    public void onViewReady(View view) {
        batch = getActivity().getIntent().getParcelableExtra("param_batch_details");
        presenter.setBatch(batch);
        presenter.setFolderMode(batch == null);
        itemClickListener = new ResourceItemClickListener(this);
        videoAdapter = new VideoResourceAdapter(this, itemClickListener);
        folderAdapter = new ResourcesAdapter(this);
        rv_resources.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_resources.setAdapter(videoAdapter);
        rv_resources.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // The next page loads when the list cannot scroll further down, the presenter has
                // more and no load is running; the isLoading check stops repeated scroll events
                // from asking for the same page twice.
                if (!recyclerView.canScrollVertically(1) && presenter.hasMore() && !presenter.isLoading()) {
                    presenter.loadResources(tags, sortBy);
                }
            }
        });
        rv_folders.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv_folders.setAdapter(folderAdapter);
        search_view.setOnQueryTextListener(new ResourceSearchQueryListener(this));
        iv_close_search.setOnClickListener(new ResourcesFragmentClickListener(this));
        iv_tag_filter.setOnClickListener(new TagFilterClickListener(this));
        tv_sort.setOnClickListener(v -> onSortClicked());
        // The add button appears only when isReady holds, the same test isBatchOwner uses.
        iv_add_resource.setVisibility(presenter.isReady() ? View.VISIBLE : View.GONE);
        if (presenter.isFolderMode()) {
            // INVISIBLE keeps the sort label's space in the row, whereas the tag filter is removed
            // with GONE.
            tv_sort.setVisibility(View.INVISIBLE);
            iv_tag_filter.setVisibility(View.GONE);
        }
    }

    @Override
    public void onLayoutReady() {
        if (!loaded) {
            loaded = true;
            onRetry();
        }
    }

    /** Reloads the first page of videos (a batch's) and the folder level shown. */
    @Override
    public void onRetry() {
        // Paging is reset and the adapter cleared before loading because showResources appends;
        // without clearing, page one would land after the old rows.
        presenter.resetPagination();
        videoAdapter.clear();
        // Folder mode has no batch videos, only folders.
        if (!presenter.isFolderMode()) {
            presenter.loadResources(tags, sortBy);
        }
        loadFolders();
    }

    /** Folder mode (no batch): the free video folders; else the batch's resource folders. */
    public void loadFolders() {
        if (presenter.isFolderMode()) {
            presenter.loadFreeResources();
        } else if (presenter.isReady()) {
            presenter.loadBatchFolders(batch.getBatchCode(), folderId);
        } else {
            presenter.loadFolderResources(batch.getBatchCode(), folderId);
        }
    }

    public void onAddResourceClicked() {
        Intent intent = new Intent(getActivity(), AddResourceActivity.class);
        // In folder mode batch is null and the add screen gets the free-resource flag instead.
        intent.putExtra("param_batch_details", batch);
        intent.putExtra("param_parent_folder_id", folderId);
        intent.putExtra("param_free_resource", presenter.isFolderMode());
        startActivityForResult(intent, REQUEST_CHANGE);
    }

    /** A resource added or a folder deleted on the screen opened: the tab is read again. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CHANGE && resultCode == android.app.Activity.RESULT_OK) {
            onRetry();
        }
    }

    public void onSearchClicked() {
        toggleSearchBar(this);
    }

    public void onSortClicked() {
        // Newest becomes title, and the next tap goes back to newest; label, adapter order and a
        // fresh load from page one all follow.
        sortBy = sortBy == ResourcesAdapter.RESOURCE_SORT.CREATED_AT ? ResourcesAdapter.RESOURCE_SORT.TITLE : ResourcesAdapter.RESOURCE_SORT.CREATED_AT;
        tv_sort.setText(sortBy == ResourcesAdapter.RESOURCE_SORT.TITLE ? R.string.lbl_sort_title : R.string.lbl_sort_newest);
        videoAdapter.setSortBy(sortBy);
        onRetry();
    }

    @Override
    public void showResources(ArrayList<ResourceItem> resources, int totalCount) {
        // Appends the page, then re-checks the empty state against both lists.
        videoAdapter.addItems(resources);
        refreshEmptyState(this);
    }

    /** After a folder was hidden or deleted: the folder level is read again. */
    @Override
    public void showEmptyState() {
        // Closes the confirmation dialog before the folder level is read again.
        dismissDialog();
        loadFolders();
    }

    @Override
    public void setRefreshing(boolean refreshing) {
    }

    @Override
    public void showFreeResource(FreeResourceV2ApiModel freeResource) {
        // Replaces the folder list with the level in the response.
        folderAdapter.setLevel(freeResource);
        refreshEmptyState(this);
    }

    /** The tags to filter the videos by; "All" clears the filter. */
    @Override
    public void showTags(ArrayList<NameId> nameIds) {
        tagList = nameIds;
        PopupMenu menu = new PopupMenu(getActivity(), iv_tag_filter);
        // Item id 0 at order 0 is "All"; each tag uses its own id as item id and order i + 1, so
        // the tags keep their list order after "All".
        menu.getMenu().add(0, 0, 0, R.string.lbl_all);
        for (int i = 0; i < nameIds.size(); i++) {
            menu.getMenu().add(0, nameIds.get(i).getId(), i + 1, nameIds.get(i).getName());
        }
        menu.setOnMenuItemClickListener(item -> {
            // Picking tag id 12 sets "[12]", picking "All" sets null; either way the videos
            // restart from page one.
            tags = item.getItemId() == 0 ? null : "[" + item.getItemId() + "]";
            onRetry();
            return true;
        });
        menu.show();
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    public static DataManager getPreferences(ResourcesFragment fragment) {
        // The presenter must be a BasePresenter at run time to reach its data manager; any other
        // type fails the cast.
        return ((BasePresenter<?>) fragment.presenter).getDataManager();
    }

    /** Only the batch's tutor changes its resources. */
    public static boolean isBatchOwner(ResourcesFragment fragment) {
        return fragment.presenter.isReady();
    }

    /** There is no separate edit screen: the add screen opens on the video's link. */
    public static void openEditResource(ResourcesFragment fragment, ResourceItem item) {
        // Only the batch and the link go along: no folder id or free flag, so the add screen falls
        // back to folder 0 and a batch resource, and it looks the link up at once because the link
        // extra is set.
        Intent intent = new Intent(fragment.getActivity(), AddResourceActivity.class);
        intent.putExtra("param_batch_details", fragment.batch);
        // The link is built from the item's key.
        intent.putExtra("param_url", "https://youtu.be/" + item.getKey());
        fragment.startActivityForResult(intent, REQUEST_CHANGE);
    }

    public static void showDeleteDialog(ResourcesFragment fragment, ResourceItem item) {
        // Each of these dialogs replaces fragment.dialog and hands the dialog and the item to its
        // listener, which handles the answer.
        fragment.dialog = new DialogController(fragment.getActivity(), fragment.getString(R.string.lbl_delete),
                fragment.getString(R.string.msg_delete_resource, item.getTitle()), fragment.getString(R.string.lbl_yes), fragment.getString(R.string.lbl_no));
        fragment.dialog.setListener(new DeleteResourceListener(fragment, fragment.dialog, item)).show();
    }

    public static void showStatusDialog(ResourcesFragment fragment, ResourceItem item, boolean active) {
        // active true asks to make the video inactive, false to make it active; the flag is passed
        // unchanged to the listener.
        fragment.dialog = new DialogController(fragment.getActivity(), fragment.getString(active ? R.string.lbl_make_inactive : R.string.lbl_make_active),
                fragment.getString(active ? R.string.msg_make_inactive : R.string.msg_make_active, item.getTitle()), fragment.getString(R.string.lbl_yes), fragment.getString(R.string.lbl_no));
        fragment.dialog.setListener(new ToggleResourceStatusListener(fragment, fragment.dialog, item, active)).show();
    }

    public static void showFolderDialog(ResourcesFragment fragment, FolderModel folder) {
        fragment.dialog = new DialogController(fragment.getActivity(), fragment.getString(R.string.lbl_delete_folder),
                fragment.getString(R.string.delete_folder_confirm, folder.getName()), fragment.getString(R.string.lbl_yes), fragment.getString(R.string.lbl_no));
        fragment.dialog.setListener(new FolderActionListener(fragment, fragment.dialog, folder)).show();
    }

    public static void openFolder(ResourcesFragment fragment, FolderModel folder) {
        fragment.startActivityForResult(MultilevelFolderDetailsActivity.newIntent(fragment.getActivity(), folder, fragment.batch), REQUEST_CHANGE);
    }

    public static void refreshEmptyState(ResourcesFragment fragment) {
        // Empty only when both lists have no rows: no videos but two folders keeps the message
        // hidden. The sub-message shows only when isReady holds.
        boolean empty = fragment.videoAdapter.getItemCount() == 0 && fragment.folderAdapter.getItemCount() == 0;
        fragment.ll_empty.setVisibility(empty ? View.VISIBLE : View.GONE);
        fragment.tv_empty_sub_msg.setVisibility(empty && fragment.presenter.isReady() ? View.VISIBLE : View.GONE);
    }

    public static VideoResourceAdapter getVideoAdapter(ResourcesFragment fragment) {
        return fragment.videoAdapter;
    }

    public static ResourcesAdapter getFolderAdapter(ResourcesFragment fragment) {
        return fragment.folderAdapter;
    }

    public static void toggleSearchBar(ResourcesFragment fragment) {
        // The bar opens when it is not visible; closing it also clears the query text without
        // submitting it.
        boolean open = fragment.ll_search.getVisibility() != View.VISIBLE;
        fragment.ll_search.setVisibility(open ? View.VISIBLE : View.GONE);
        if (!open) {
            fragment.search_view.setQuery("", false);
        }
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.onDetach();
        }
        super.onDestroy();
    }
}
