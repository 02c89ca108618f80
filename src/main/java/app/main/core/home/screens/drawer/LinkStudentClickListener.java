/*
 * Click handler for the link-student row in the drawer's children list; it looks up the listener
 * on the holder's parent adapter and, when one is set, calls onLinkStudentClicked.
 */
package app.main.core.home.screens.drawer;

import android.view.View;

import co.valmera.app.ui.common.drawer.DrawerChildrenAdapter;

public class LinkStudentClickListener implements View.OnClickListener {
    public final DrawerChildrenAdapter.LinkStudentViewHolder holder;
    public final DrawerChildrenAdapter adapter;

    public LinkStudentClickListener(DrawerChildrenAdapter.LinkStudentViewHolder holder, DrawerChildrenAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // With no listener registered, the click is ignored.
        if (DrawerChildrenAdapter.getListener(holder.parentAdapter) != null) {
            DrawerChildrenAdapter.getListener(holder.parentAdapter).onLinkStudentClicked();
        }
    }
}
