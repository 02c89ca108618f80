/*
 * Finds the folder screen's search box, list and empty text in the given root and stores them in
 * the fragment's fields. It then attaches click listeners to four buttons, keeping each button in
 * a field so unbind can detach it. unbind may run only once: it sets target to null first and
 * throws on a repeated call.
 */
package co.valmera.app.ui.common.freeresources.studymaterial;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import co.april2019.thc.R;

import app.studymaterial.StudyMaterialAddFolderClickListener;
import app.studymaterial.StudyMaterialFabClickListener;
import app.studymaterial.StudyMaterialSearchClickListener;
import app.studymaterial.StudyMaterialSortClickListener;

/**
 * Binds the folder list, its search box and empty text, and wires add folder (bar and floating
 * button), search and sort.
 */
public class StudyMaterialFragment_ViewBinding implements Unbinder {
  public StudyMaterialFragment target;

  public View addFolderView;
  public View fabView;
  public View searchView;
  public View sortView;

  public StudyMaterialFragment_ViewBinding(final StudyMaterialFragment target, View source) {
    this.target = target;

    target.search_view = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'search_view'", SearchView.class);
    target.rv_folders = Utils.findRequiredViewAsType(source, R.id.rv_folders, "field 'rv_folders'", RecyclerView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    View view;
    // The bar icon and the floating button get separate listener objects, each built from this
    // binding and the fragment.
    view = Utils.findRequiredView(source, R.id.iv_add_folder, "method 'onAddFolderClicked'");
    addFolderView = view;
    view.setOnClickListener(new StudyMaterialAddFolderClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.fab_add_folder, "method 'onAddFolderClicked'");
    fabView = view;
    view.setOnClickListener(new StudyMaterialFabClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onSearchClicked'");
    searchView = view;
    view.setOnClickListener(new StudyMaterialSearchClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.iv_sort, "method 'onSortClicked'");
    sortView = view;
    view.setOnClickListener(new StudyMaterialSortClickListener(this, target));
  }

  @Override
  public void unbind() {
    StudyMaterialFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search_view = null;
    target.rv_folders = null;
    target.tv_empty = null;

    // Listeners are detached through the saved views. All four are non-null once construction has
    // finished, because every lookup is required and would have thrown otherwise.
    for (View view : new View[] {addFolderView, fabView, searchView, sortView}) {
      view.setOnClickListener(null);
    }
    addFolderView = null;
    fabView = null;
    searchView = null;
    sortView = null;
  }
}
