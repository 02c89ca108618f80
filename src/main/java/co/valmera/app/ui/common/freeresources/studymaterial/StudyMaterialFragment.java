/*
 * Lists study-material folders page by page and reloads them whenever search, sort, tag filter or
 * outside changes alter the query. refreshFolders is the single entry point: with reset it rewinds
 * the presenter's page offset and clears the adapter, and either way it asks for the next page
 * with the current tag filter, search text and sort key. showFolders appends the answer and
 * records the tags it sees. A scroll listener pulls further pages, and a local broadcast receiver
 * registered in onViewReady and unregistered in onDestroyView triggers reloads from other screens.
 * The static accessors let helper objects built with this fragment reach its search text, timer
 * and handler.
 */
package co.valmera.app.ui.common.freeresources.studymaterial;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.april2019.thc.R;
import co.valmera.app.data.model.base.NameId;
import co.valmera.app.data.model.freeresources.FolderModel;
import co.valmera.app.data.model.freeresources.GetFoldersModel;
import co.valmera.app.ui.common.attachment.AttachmentUploadService;
import co.valmera.app.ui.common.freeresources.selecttags.SelectTagsActivity;
import co.valmera.app.ui.common.freeresources.studymaterial.newfolder.NewFolderActivity;

import app.home.common.dialog.fragment.DialogController;
import app.home.ui.BaseFragment;
import app.studymaterial.FolderDeleteCallback;
import app.studymaterial.SearchQueryTextListener;
import app.studymaterial.StudyMaterialBroadcastReceiver;
import app.studymaterial.StudyMaterialMvpPresenter;
import app.studymaterial.StudyMaterialView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Timer;

import javax.inject.Inject;

/**
 * The study-material folders, 20 a page: search (typed, after a pause), sort by name or date,
 * filter by tags, delete a folder, start a new one; a folder opens its files. A "folders changed"
 * broadcast, or the upload service's broadcast that it created a folder, reloads the list.
 */
public class StudyMaterialFragment extends BaseFragment implements StudyMaterialView {

    /**
     * The broadcast that a folder was added or changed elsewhere.
     */
    public static final String ACTION_FOLDERS_CHANGED = "study_material_folders_changed";
    /**
     * These sort keys go both to the adapter and to the server query. sortBy stays null, meaning
     * no key, until the sort menu is used.
     */
    public static final String SORT_BY_NAME = "name";
    public static final String SORT_BY_CREATED = "createdAt";
    public static final int REQUEST_TAGS = 101;

    @Inject
    public StudyMaterialMvpPresenter<StudyMaterialView> presenter;

    public SearchView search_view;
    public RecyclerView rv_folders;
    public TextView tv_empty;
    public StudyMaterialAdapter adapter;

    /**
     * Null until a search is typed; helpers set it through setSearchQuery, and it goes to the
     * presenter as is.
     */
    public String searchQuery;
    public String sortBy;
    /**
     * The checked tag filter, by id, with the tags seen on the folders so far.
     */
    public final Map<Integer, NameId> knownTags = new LinkedHashMap<>();
    /**
     * Holds the ids of checked tags; an empty list means no filter.
     */
    public final ArrayList<Integer> tagFilter = new ArrayList<>();
    /**
     * Not final: onDestroyView cancels it, and since a cancelled Timer accepts no new tasks, a
     * replacement can only come through setTimer.
     */
    public Timer timer = new Timer();
    /**
     * Bound to the main looper so that work posted from the timer's thread runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public StudyMaterialBroadcastReceiver receiver;
    public DialogController deleteDialog;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_study_material, container, false);
    }

    @Override
    public void onViewReady(View view) {
        // The view fields are bound before they are used below, and injection happens before
        // setView so that presenter is not null.
        setUnbinder(new StudyMaterialFragment_ViewBinding(this, view));
        createComponent().injectStudyMaterialFragment(this);
        presenter.setView(this);

        adapter = new StudyMaterialAdapter(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rv_folders.setLayoutManager(layoutManager);
        rv_folders.setAdapter(adapter);
        // The next page loads only when the last row is visible, the presenter reports more items
        // and no request is in flight. For example, with 20 rows shown, position 19 coming into
        // view asks for the next page. The isLoading check keeps repeated scroll events from
        // sending duplicate requests.
        rv_folders.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (presenter.hasMoreItems() && !presenter.isLoading()
                        && layoutManager.findLastVisibleItemPosition() == adapter.getItemCount() - 1) {
                    refreshFolders(false);
                }
            }
        });
        search_view.setOnQueryTextListener(new SearchQueryTextListener(this));
        view.findViewById(R.id.iv_filter).setOnClickListener(v -> onFilterClicked());

        receiver = new StudyMaterialBroadcastReceiver(this);
        IntentFilter changes = new IntentFilter(ACTION_FOLDERS_CHANGED);
        // The upload service's folder-created action shares the receiver, so a folder created in
        // the background also reloads the list.
        changes.addAction(AttachmentUploadService.API_CREATE_FOLDER);
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(receiver, changes);
        // The first load is a reset, so the page offset starts from the beginning.
        refreshFolders(true);
    }

    @Override
    public void onDestroyView() {
        // This matches the registration in onViewReady, so a destroyed view gets no reload
        // broadcasts.
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(receiver);
        timer.cancel();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // The presenter is injected in onViewReady, so it is still null if the fragment is
        // destroyed before its view was ready.
        if (presenter != null) {
            presenter.onDetach();
        }
        super.onDestroy();
    }

    public static void setSearchQuery(StudyMaterialFragment fragment, String query) {
        fragment.searchQuery = query;
    }

    public static void refreshFolders(StudyMaterialFragment fragment, boolean reset) {
        fragment.refreshFolders(reset);
    }

    public static Timer getTimer(StudyMaterialFragment fragment) {
        return fragment.timer;
    }

    public static void setTimer(StudyMaterialFragment fragment, Timer timer) {
        fragment.timer = timer;
    }

    public static Handler getHandler(StudyMaterialFragment fragment) {
        return fragment.handler;
    }

    /**
     * Loads the next page, or the first one again (the list is emptied) when reset.
     */
    public void refreshFolders(boolean reset) {
        if (reset) {
            presenter.resetPageOffset();
            adapter.clear();
        }
        // The filter is sent as the list's text with spaces removed; for example, ids 3 and 7 give
        // "[3,7]". An empty filter is sent as null, as searchQuery and sortBy may be.
        presenter.getFolders(tagFilter.isEmpty() ? null : tagFilter.toString().replace(" ", ""), searchQuery, sortBy);
    }

    @Override
    public void showFolders(GetFoldersModel.FoldersData foldersData) {
        // Every tag on the new page is recorded by id. A repeated id replaces the stored object,
        // while the LinkedHashMap keeps the order in which ids were first seen, which is the order
        // the picker shows.
        for (FolderModel folder : foldersData.getFoldersList()) {
            if (folder.tags != null) {
                for (NameId tag : folder.tags) {
                    knownTags.put(tag.getId(), tag);
                }
            }
        }
        // Rows are appended to whatever the adapter holds; only a reset in refreshFolders clears
        // the list first.
        adapter.addFolders(foldersData.getFoldersList());
        tv_empty.setVisibility(adapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onFolderDeleted() {
        dismissDialog();
        // Reloads from the first page so the deleted folder drops out and the paging restarts.
        refreshFolders(true);
    }

    public void onAddFolderClicked() {
        startActivity(new Intent(getActivity(), NewFolderActivity.class));
    }

    public void onSearchClicked() {
        // Toggles the search box; when it opens, it is expanded and focused so typing starts at
        // once.
        search_view.setVisibility(search_view.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        if (search_view.getVisibility() == View.VISIBLE) {
            search_view.setIconified(false);
            search_view.requestFocus();
        }
    }

    public void onSortClicked() {
        PopupMenu menu = new PopupMenu(requireContext(), rv_folders);
        menu.getMenu().add(0, 1, 0, R.string.sort_by_name);
        menu.getMenu().add(0, 2, 1, R.string.sort_by_created);
        menu.setOnMenuItemClickListener(item -> {
            // Item 1 sorts by name, and any other item (that is, 2) by creation date. The adapter
            // and the server query both get the key, and the list restarts at the first page.
            sortBy = item.getItemId() == 1 ? SORT_BY_NAME : SORT_BY_CREATED;
            adapter.setSortBy(sortBy);
            refreshFolders(true);
            return true;
        });
        menu.show();
    }

    /**
     * Picks the tags to filter by, among the tags that the folders carry.
     */
    public void onFilterClicked() {
        // The copy holds references only, so setting isSelected changes the same NameId objects
        // stored in knownTags. Each tag is checked exactly when its id is in tagFilter, which is
        // how the picker opens with the current filter checked.
        ArrayList<NameId> tags = new ArrayList<>(knownTags.values());
        for (NameId tag : tags) {
            tag.setIsSelected(tagFilter.contains(tag.getId()));
        }
        startActivityForResult(new Intent(getActivity(), SelectTagsActivity.class)
                .putExtra(SelectTagsActivity.PARAM_TAGS, new Gson().toJson(tags)), REQUEST_TAGS);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_TAGS && resultCode == Activity.RESULT_OK && data != null) {
            // The returned selection replaces the filter. An empty selection clears it, so the
            // next load is unfiltered.
            tagFilter.clear();
            for (NameId tag : SelectTagsActivity.fromJson(data.getStringExtra(SelectTagsActivity.PARAM_SELECTED_TAGS))) {
                tagFilter.add(tag.getId());
            }
            refreshFolders(true);
        }
    }

    /**
     * Asks before a folder is deleted.
     */
    public void showDeleteDialog(FolderModel folder) {
        // The folder's name fills the confirmation text. The dialog is kept in a field and also
        // handed, with the folder, to FolderDeleteCallback.
        deleteDialog = new DialogController(getActivity(), getString(R.string.lbl_delete_folder), getString(R.string.delete_folder_confirm, folder.getName()),
                getString(R.string.lbl_delete), getString(R.string.lbl_cancel));
        deleteDialog.setListener(new FolderDeleteCallback(this, deleteDialog, folder)).show();
    }
}
