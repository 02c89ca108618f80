/*
 * Dialog button handler that opens the system app-details settings screen for this app's package,
 * where a permission that can no longer be requested can be granted.
 */
package e.g.gallery;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public class SettingsClickListener implements DialogInterface.OnClickListener {

    public final GalleryFragment fragment;

    public SettingsClickListener(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        // Which button was pressed is ignored.
        Uri uri = Uri.fromParts("package", fragment.getActivity().getPackageName(), null);
        fragment.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS", uri));
    }

}
