/*
 * Requests runtime permissions for a fragment and sorts each one into four outcome lists for a
 * single listener. The shared instance holds the permission list and listener between request and
 * handleResult. request checks which permissions are already granted and either answers at once or
 * asks the system for the rest. The fragment's permission-result callback has to pass its
 * arguments to the static handleResult, which rebuilds all four lists from the system's answer.
 */
package runtime.permissions;

import android.content.pm.PackageManager;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;

/**
 * Asks for the permissions that are not granted yet and reports each permission's outcome: denied,
 * denied for good (the system will not ask again), granted now, or granted before.
 */
public final class PermissionManager {

    /**
     * handleResult ignores any result that carries a different code.
     */
    public static final int REQUEST_CODE = 7001;

    public interface Listener {
        void onResult(ArrayList<Permission> denied, ArrayList<Permission> deniedAlways,
                      ArrayList<Permission> granted, ArrayList<Permission> grantedAlways);
    }

    /**
     * A single shared instance, so the permissions and listener set before request are the ones
     * handleResult reads later.
     */
    public static PermissionManager instance;

    public final ArrayList<Permission> permissions = new ArrayList<>();
    public Listener listener;

    public static synchronized PermissionManager getInstance() {
        if (instance == null) {
            instance = new PermissionManager();
        }
        return instance;
    }

    /**
     * Replaces the previous set rather than adding to it; duplicates are kept.
     */
    public void addPermissions(Permission... permissions) {
        this.permissions.clear();
        for (Permission permission : permissions) {
            this.permissions.add(permission);
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * If everything is already granted, the listener is called at once, with only the
     * granted-before list filled. Otherwise only the missing names are requested, and the listener
     * hears back through handleResult.
     */
    public void request(Fragment fragment) {
        ArrayList<String> missing = new ArrayList<>();
        ArrayList<Permission> grantedAlways = new ArrayList<>();
        for (Permission permission : permissions) {
            if (PermissionChecker.isGranted(fragment.requireContext(), permission)) {
                grantedAlways.add(permission);
            } else {
                missing.add(permission.getName());
            }
        }
        if (missing.isEmpty()) {
            if (listener != null) {
                listener.onResult(new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), grantedAlways);
            }
            return;
        }
        // The granted-before list built above is not kept; handleResult checks those permissions
        // again.
        fragment.requestPermissions(missing.toArray(new String[0]), REQUEST_CODE);
    }

    public static void handleResult(Fragment fragment, int requestCode, String[] names, int[] results) {
        PermissionManager manager = getInstance();
        if (requestCode != REQUEST_CODE || manager.listener == null) {
            return;
        }
        ArrayList<Permission> denied = new ArrayList<>();
        ArrayList<Permission> deniedAlways = new ArrayList<>();
        ArrayList<Permission> granted = new ArrayList<>();
        ArrayList<Permission> grantedAlways = new ArrayList<>();
        for (Permission permission : manager.permissions) {
            int i = indexOf(names, permission.getName());
            // A permission that was not part of this request counts as granted before if it is
            // granted now, and as denied otherwise.
            if (i < 0 && PermissionChecker.isGranted(fragment.requireContext(), permission)) {
                grantedAlways.add(permission);
            } else if (i < 0) {
                denied.add(permission);
            } else if (results[i] == PackageManager.PERMISSION_GRANTED) {
                granted.add(permission);
            } else if (fragment.shouldShowRequestPermissionRationale(permission.getName())) {
                denied.add(permission);
            } else {
                deniedAlways.add(permission);
            }
        }
        manager.listener.onResult(denied, deniedAlways, granted, grantedAlways);
    }

    /**
     * Linear search that returns -1 when the name is absent; every entry must be non-null.
     */
    public static int indexOf(String[] names, String name) {
        for (int i = 0; i < names.length; i++) {
            if (names[i].equals(name)) {
                return i;
            }
        }
        return -1;
    }
}
