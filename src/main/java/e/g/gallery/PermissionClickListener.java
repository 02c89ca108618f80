/*
 * Handles taps on the permission screen by reading the current status from the data source and
 * either asking for the permission again or showing the fragment's dialog for a permanently denied
 * permission.
 */
package e.g.gallery;

import android.view.View;

public class PermissionClickListener implements View.OnClickListener {

    public final GalleryFragment fragment;

    public PermissionClickListener(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Statuses 1 and 3 can still be requested, status 2 needs the settings dialog
        switch (fragment.dataSource.getPermissionStatus()) {
            case 1:
            case 3:
                fragment.dataSource.requestPermission();
                break;
            case 2:
                fragment.showPermissionPermanentlyDeniedDialog();
                break;
            // Other statuses, including 0, do nothing.
            default:
                break;
        }
    }

}
