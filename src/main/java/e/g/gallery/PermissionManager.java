package e.g.gallery;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * A permission's status for the gallery: 0 granted, 1 denied (Android still lets the app ask),
 * 2 denied for good (only the app settings can grant it), 3 never asked.
 */
public class PermissionManager {

    static final String PREFS = "gallery_permissions";
    static final String KEY_REQUESTED = "requested";

    public final Activity activity;
    public final SharedPreferences prefs;

    PermissionManager(Activity activity) {
        this.activity = activity;
        this.prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static PermissionManager from(Activity activity) {
        return new PermissionManager(activity);
    }

    /**
     * The order matters. The rationale flag is false both before the first request and after a
     * final refusal, so only the stored flag can tell status 2 from status 3.
     */
    public int checkPermission(String permission) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return 0;
        }
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
            return 1;
        }
        // Denied without a rationale: refused for good once asked, else never asked
        return prefs.getBoolean(KEY_REQUESTED, false) ? 2 : 3;
    }

    /** Remembers that the app has asked. */
    public void setRequesting(boolean requesting) {
        // apply updates the in-memory value at once and writes to disk later, so checkPermission
        // sees the change right away.
        prefs.edit().putBoolean(KEY_REQUESTED, requesting).apply();
    }
}
