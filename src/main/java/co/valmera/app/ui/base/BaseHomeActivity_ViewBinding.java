/*
 * Binds BaseHomeActivity's shared views in Butter Knife style: the constructor finds the pager,
 * tab strip, search bar, search and help icons and FAB under the given root, casts each one and
 * stores it on the activity, then routes FAB clicks through HomeFabListener. unbind clears those
 * fields and the click listener, and may run only once.
 */
package co.valmera.app.ui.base;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.SearchView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import co.april2019.thc.R;

import app.home.ui.HomeFabListener;

/**
 * Binds the views that every home has and wires the FAB.
 */
public class BaseHomeActivity_ViewBinding implements Unbinder {
  public BaseHomeActivity target;

  /**
   * Kept apart from target.fab_home because unbind clears that field first but still needs the
   * view to detach its listener.
   */
  public View fabView;

  public BaseHomeActivity_ViewBinding(final BaseHomeActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with a message naming the field when the id is missing from the layout or
    // has the wrong type.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager_home, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout_home, "field 'tabLayout'", TabLayout.class);
    target.searchView = Utils.findRequiredViewAsType(source, R.id.search_view_home, "field 'searchView'", SearchView.class);
    target.iv_search_home = Utils.findRequiredViewAsType(source, R.id.iv_search_home, "field 'iv_search_home'", ImageView.class);
    target.iv_help_home = Utils.findRequiredViewAsType(source, R.id.iv_help_home, "field 'iv_help_home'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.fab_home, "field 'fab_home' and method 'onFabClicked'");
    target.fab_home = Utils.castView(view, R.id.fab_home, "field 'fab_home'", FloatingActionButton.class);
    fabView = view;
    view.setOnClickListener(new HomeFabListener(this, target));
  }

  @Override
  public void unbind() {
    BaseHomeActivity target = this.target;
    // Clearing target before anything else makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tabLayout = null;
    target.searchView = null;
    target.iv_search_home = null;
    target.iv_help_home = null;
    target.fab_home = null;

    // Removing the listener keeps the FAB from holding a reference to the activity.
    fabView.setOnClickListener(null);
    fabView = null;
  }
}
