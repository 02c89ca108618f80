/*
 * Lists the passed items in ItemsAdapter and filters them as the query changes. When hasName does
 * not find the trimmed query, an add row offers it as a new item. Adding goes through a text
 * dialog and SelectActivityAddOptionListener; a new option ends in setSelectedItem, which returns
 * the item and closes the screen. optionType and parentId are read from the intent, and static
 * getters let helper classes read them and the search view.
 */
package co.valmera.app.ui.tutor.createbatch.selectitem;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import co.april2019.thc.R;
import co.valmera.app.data.model.base.NameId;
import co.valmera.app.ui.base.BaseActivity;

import app.common.dialogs.TextInputDialog;
import app.constants.AppConstants;
import app.ui.selectitem.di.SelectActivityAddOptionListener;
import app.ui.selectitem.di.SelectActivityItemSearchListener;
import app.ui.selectitem.di.SelectItemMvpPresenter;
import app.ui.selectitem.di.SelectItemMvpView;

import java.util.ArrayList;

import javax.inject.Inject;

/**
 * Picks a course or subject from a searchable list ("param_items"); a name that is not there can be
 * added under "param_parent_id" (the category of a course, the course of a subject). Answers
 * RESULT_OK with the picked item in "param_selected_item".
 */
public class SelectActivity extends BaseActivity implements SelectItemMvpView {

    public static final String PARAM_SELECTED_ITEM = "param_selected_item";

    @Inject
    public SelectItemMvpPresenter<SelectItemMvpView> presenter;

    public TextView tv_title;
    public SearchView search_view;
    public RecyclerView rv_items;
    public TextView tv_add_option;

    public ItemsAdapter itemsAdapter;
    public AppConstants.ADD_OPTION_TYPE optionType;
    public int parentId;
    public NameId selectedItem;
    public TextInputDialog addDialog;

    /**
     * A null list is replaced by an empty one, so the picker always receives a list, which may be
     * empty.
     */
    public static Intent intent(Activity from, String title, ArrayList<NameId> items, AppConstants.ADD_OPTION_TYPE type, int parentId) {
        return new Intent(from, SelectActivity.class)
                .putExtra("param_title", title)
                .putParcelableArrayListExtra("param_items", items != null ? items : new ArrayList<>())
                .putExtra("param_option_type", type)
                .putExtra("param_parent_id", parentId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_item);
        getActivityComponent().injectSelectActivity(this);
        presenter.setView(this);
        tv_title = findViewById(R.id.tv_title);
        search_view = findViewById(R.id.search_view);
        rv_items = findViewById(R.id.rv_items);
        tv_add_option = findViewById(R.id.tv_add_option);
        tv_title.setText(getIntent().getStringExtra("param_title"));
        // The enum travels as a Serializable extra, so it is read back with getSerializableExtra
        // and cast.
        optionType = (AppConstants.ADD_OPTION_TYPE) getIntent().getSerializableExtra("param_option_type");
        // Defaults to 0 when the extra is absent.
        parentId = getIntent().getIntExtra("param_parent_id", 0);
        ArrayList<NameId> items = getIntent().getParcelableArrayListExtra("param_items");
        itemsAdapter = new ItemsAdapter(items != null ? items : new ArrayList<>(), new SelectActivityItemSearchListener(this));
        rv_items.setLayoutManager(new LinearLayoutManager(this));
        rv_items.setAdapter(itemsAdapter);
        search_view.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit handling to SearchView; filtering has already
                // happened on each text change.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                itemsAdapter.filter(query);
                // The add row is hidden for blank text or for a name hasName finds, so it offers
                // only names not in the list.
                tv_add_option.setVisibility(query.trim().isEmpty() || itemsAdapter.hasName(query) ? View.GONE : View.VISIBLE);
                // The label is updated even while hidden, so it shows the current query whenever
                // it appears.
                tv_add_option.setText(getString(R.string.select_add_option, query.trim()));
                return true;
            }
        });
        tv_add_option.setOnClickListener(v -> onAddOptionClicked());
    }

    /** Asks for the new name (the search text to start with). */
    public void onAddOptionClicked() {
        SelectActivityAddOptionListener listener = new SelectActivityAddOptionListener(this);
        // addDialog is assigned before show is called, so the confirm lambda can dismiss it when
        // it runs.
        addDialog = new TextInputDialog(this, getString(R.string.select_add_title), search_view.getQuery().toString().trim(),
                getString(R.string.cowner_add), name -> {
                    // An empty name keeps the dialog open; otherwise the dialog is dismissed
                    // before the listener runs.
                    if (name.isEmpty())
                        return;
                    addDialog.dismiss();
                    listener.onAddOptionConfirmed(name);
                }, listener::onSearchReset);
        addDialog.show();
    }

    public static SearchView getSearchView(SelectActivity a) {
        return a.search_view;
    }

    public static AppConstants.ADD_OPTION_TYPE getOptionType(SelectActivity a) {
        return a.optionType;
    }

    public static int getParentId(SelectActivity a) {
        return a.parentId;
    }

    public static ItemsAdapter getItemsAdapter(SelectActivity a) {
        return a.itemsAdapter;
    }

    /** The picked item goes back to the form. */
    public static void setSelectedItem(SelectActivity a, NameId item) {
        a.selectedItem = item;
        // The whole item is returned; the form looks it up in its cached list by id.
        a.setResult(RESULT_OK, new Intent().putExtra(PARAM_SELECTED_ITEM, item));
        a.finish();
    }

    @Override
    public void onOptionAdded(NameId option) {
        // A newly added option goes into the list and is returned at once, so no second tap is
        // needed.
        itemsAdapter.add(option);
        setSelectedItem(this, option);
    }

    @Override
    public void onCourseAdded() {
        showToast(getString(R.string.select_course_added));
    }

    @Override
    public void onSubjectAdded() {
        showToast(getString(R.string.select_subject_added));
    }

    @Override
    protected void onDestroy() {
        presenter.onDetach();
        super.onDestroy();
    }
}
