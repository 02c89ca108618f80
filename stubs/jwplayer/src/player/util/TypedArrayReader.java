/*
 * Stand-in for the JW Player Android SDK (served only from JW's own repository, with a licence
 * key): its reader of the player view's XML attributes that tells an unset attribute (null) from
 * a set one.
 */
package player.util;

import android.content.res.TypedArray;

public final class TypedArrayReader {
    private TypedArrayReader() {
    }

    public static Boolean readBoolean(TypedArray attributes, int index) {
        return attributes.hasValue(index) ? attributes.getBoolean(index, false) : null;
    }

    public static Integer readInteger(TypedArray attributes, int index) {
        return attributes.hasValue(index) ? attributes.getInt(index, 0) : null;
    }
}
