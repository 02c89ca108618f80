/*
 * Tells whether a context holds a runtime permission by comparing ContextCompat's check of its
 * name with PERMISSION_GRANTED.
 */
package runtime.permissions;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public final class PermissionChecker {

    private PermissionChecker() {
    }

    public static boolean isGranted(Context context, Permission permission) {
        return ContextCompat.checkSelfPermission(context, permission.getName()) == PackageManager.PERMISSION_GRANTED;
    }
}
