/*
 * Base for screens with a navigation drawer. A subclass supplies the presenter and calls
 * setupDrawer with its toolbar after its layout is set, because the binding looks up views under
 * the decor view. setupDrawer binds the drawer views, hooks a toggle to the drawer and toolbar,
 * fills the options list from the organisation's stored JSON, and then shows the logged-in user.
 * The user's role sets the role label and decides whether the upgrade row and the child switcher
 * show.
 */
package co.valmera.app.ui.common.drawer;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.siyamed.shapeimageview.CircularImageView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import co.april2019.thc.R;
import co.valmera.app.ValmeraApplication;
import co.valmera.app.data.model.base.UserBaseModel;
import co.valmera.app.data.model.drawer.DrawerOptionsModel;
import co.valmera.app.ui.base.BaseActivity;

import app.constants.AppConstants;
import app.constants.AppHelper;
import app.constants.ViewUtils;
import app.main.core.home.screens.drawer.DrawerItemClickListener;
import app.main.core.home.screens.drawer.DrawerMvpPresenter;
import app.main.core.home.screens.drawer.DrawerMvpView;
import app.main.core.home.screens.drawer.DrawerToggleListener;

import java.util.ArrayList;

/**
 * The side menu of the homes: who is logged in, the organisation's menu items, and for a parent
 * the children to switch between.
 */
public abstract class DrawerBaseActivity extends BaseActivity implements DrawerMvpView {

    public DrawerLayout drawerLayout;
    public CircularImageView iv_drawer_user;
    public TextView tv_drawer_name;
    public TextView tv_drawer_email;
    public TextView tv_drawer_role;
    public RecyclerView rv_drawer_options;
    public RecyclerView rv_drawer_children;
    public LinearLayout ll_change_child;
    public LinearLayout ll_upgrade_pro;
    public View ll_share_fb;

    /**
     * Created in setupDrawer, so it is null before that runs.
     */
    public DrawerToggleListener drawerToggle;

    /**
     * Supplies the presenter that showDrawerUser reads the user and the tutor details from.
     */
    public abstract DrawerMvpPresenter getPresenter();

    /**
     * Static access to the drawer layout from outside the class.
     */
    public static DrawerLayout getDrawer(DrawerBaseActivity activity) {
        return activity.drawerLayout;
    }

    public void setupDrawer(Toolbar toolbar) {
        // Must run first, because drawerLayout and the lists used below are not assigned anywhere
        // else in this class.
        setUnbinder(new DrawerBaseActivity_ViewBinding(this, getWindow().getDecorView()));
        drawerToggle = new DrawerToggleListener(this, this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();
        rv_drawer_options.setLayoutManager(new LinearLayoutManager(this));
        // The options are read once, here; later changes to the stored data show only after
        // another setupDrawer.
        rv_drawer_options.setAdapter(new DrawerOptionsAdapter(getDrawerOptions(), new DrawerItemClickListener(this)));
        showDrawerUser();
    }

    /**
     * The menu items of the organisation, as stored with the user's details.
     */
    public ArrayList<DrawerOptionsModel> getDrawerOptions() {
        // The stored value is parsed as a JSON array of option models.
        String stored = ((ValmeraApplication) getApplication()).dataManager.getOrgDrawerData();
        // No stored value, or a JSON null, ends up as an empty list, so the adapter always gets a
        // list.
        ArrayList<DrawerOptionsModel> options = stored == null ? null
                : new Gson().fromJson(stored, new TypeToken<ArrayList<DrawerOptionsModel>>() { }.getType());
        return options != null ? options : new ArrayList<>();
    }

    public void showDrawerUser() {
        UserBaseModel user = getPresenter().getUser();
        tv_drawer_name.setText(user.getName());
        tv_drawer_email.setText(user.getEmail());
        ViewUtils.loadCircularImage(iv_drawer_user, user.getImageUrl(), user.getName());
        // The type code is compared with the role constants in turn: tutor, then student, and
        // anything else is labelled parent.
        if (user.getType() == AppConstants.ROLE_TYPE.TUTOR.getValue()) {
            tv_drawer_role.setText(R.string.role_tutor);
            // A tutor sees the upgrade row only when the premium status is not the YES value.
            ll_upgrade_pro.setVisibility(getPresenter().getTutorLoginDetails().getPremiumStatus() == AppConstants.STATUS.YES.getValue() ? View.GONE : View.VISIBLE);
        } else if (user.getType() == AppConstants.ROLE_TYPE.STUDENT.getValue()) {
            tv_drawer_role.setText(R.string.role_student);
            ll_upgrade_pro.setVisibility(View.GONE);
        } else {
            tv_drawer_role.setText(R.string.role_parent);
            ll_upgrade_pro.setVisibility(View.GONE);
        }
        // Checked apart from the label. A type that matches none of the three roles is labelled
        // parent but does not get the child switcher.
        ll_change_child.setVisibility(user.getType() == AppConstants.ROLE_TYPE.PARENT.getValue() ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows or hides the parent's children list.
     */
    public void onChangeChildClicked() {
        // Each click flips the list between visible and gone. A list that is INVISIBLE counts as
        // not visible, so it becomes visible.
        rv_drawer_children.setVisibility(rv_drawer_children.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    public void onShareToFbClicked() {
        // The share text is a format string filled in with the app name.
        AppHelper.getInstance().shareText(getString(R.string.share_app_text, getString(R.string.app_name)), this);
    }

    public void onUpgradeProClicked() {
    }
}
