package app.constants;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * Drawable look-ups that work on every API level.
 */
public final class DrawableUtils {

    private DrawableUtils() {
    }

    public static Drawable getDrawable(int resId, Context context) {
        // Arguments come in the opposite order to ContextCompat.getDrawable: the resource first.
        return ContextCompat.getDrawable(context, resId);
    }
}
