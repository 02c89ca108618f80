/*
 * Looks up the side menu's views in the given root, stores them in the activity's fields, and
 * attaches click listeners to three rows. Those rows are also kept in this object's fields so
 * unbind can detach the listeners later. Construction must come first. unbind clears the
 * activity's fields and the listeners, and it may run only once, because it sets target to null
 * and throws on a second call.
 */
package co.valmera.app.ui.common.drawer;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.siyamed.shapeimageview.CircularImageView;

import co.april2019.thc.R;

import app.main.core.home.screens.drawer.DrawerChangeChildClickListener;
import app.main.core.home.screens.drawer.DrawerShareToFbClickListener;
import app.main.core.home.screens.drawer.DrawerUpgradeProClickListener;

/**
 * Binds the side menu's views and wires its change-child, share and upgrade rows.
 */
public class DrawerBaseActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; it becomes null after unbind, which is how a repeated
   * unbind is detected.
   */
  public DrawerBaseActivity target;

  public View changeChildView;
  public View shareFbView;
  public View upgradeProView;

  /**
   * Each required lookup fails with the quoted description if the id is missing from source or the
   * view has the wrong type, so the layout must hold every id used here.
   */
  public DrawerBaseActivity_ViewBinding(final DrawerBaseActivity target, View source) {
    this.target = target;

    View view;
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.iv_drawer_user = Utils.findRequiredViewAsType(source, R.id.iv_drawer_user, "field 'iv_drawer_user'", CircularImageView.class);
    target.tv_drawer_name = Utils.findRequiredViewAsType(source, R.id.tv_drawer_name, "field 'tv_drawer_name'", TextView.class);
    target.tv_drawer_email = Utils.findRequiredViewAsType(source, R.id.tv_drawer_email, "field 'tv_drawer_email'", TextView.class);
    target.tv_drawer_role = Utils.findRequiredViewAsType(source, R.id.tv_drawer_role, "field 'tv_drawer_role'", TextView.class);
    target.rv_drawer_options = Utils.findRequiredViewAsType(source, R.id.rv_drawer_options, "field 'rv_drawer_options'", RecyclerView.class);
    target.rv_drawer_children = Utils.findRequiredViewAsType(source, R.id.rv_drawer_children, "field 'rv_drawer_children'", RecyclerView.class);
    // The change-child row is both a field and a click target, so it is looked up once, cast for
    // the field, and kept as a plain View for unbind.
    view = Utils.findRequiredView(source, R.id.ll_change_child, "field 'll_change_child' and method 'onChangeChildClicked'");
    target.ll_change_child = Utils.castView(view, R.id.ll_change_child, "field 'll_change_child'", LinearLayout.class);
    changeChildView = view;
    view.setOnClickListener(new DrawerChangeChildClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ll_share_fb, "field 'll_share_fb' and method 'onShareToFbClicked'");
    // The share row is stored as found, with no cast, so the field's type takes any View.
    target.ll_share_fb = view;
    shareFbView = view;
    view.setOnClickListener(new DrawerShareToFbClickListener(this, target));
    view = Utils.findRequiredView(source, R.id.ll_upgrade_pro, "field 'll_upgrade_pro' and method 'onUpgradeProClicked'");
    target.ll_upgrade_pro = Utils.castView(view, R.id.ll_upgrade_pro, "field 'll_upgrade_pro'", LinearLayout.class);
    upgradeProView = view;
    view.setOnClickListener(new DrawerUpgradeProClickListener(this, target));
  }

  @Override
  public void unbind() {
    DrawerBaseActivity target = this.target;
    // A second call stops here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawerLayout = null;
    target.iv_drawer_user = null;
    target.tv_drawer_name = null;
    target.tv_drawer_email = null;
    target.tv_drawer_role = null;
    target.rv_drawer_options = null;
    target.rv_drawer_children = null;
    target.ll_change_child = null;
    target.ll_share_fb = null;
    target.ll_upgrade_pro = null;

    // Listeners are detached through the saved views rather than the activity's fields, which were
    // just set to null.
    changeChildView.setOnClickListener(null);
    changeChildView = null;
    shareFbView.setOnClickListener(null);
    shareFbView = null;
    upgradeProView.setOnClickListener(null);
    upgradeProView = null;
  }
}
