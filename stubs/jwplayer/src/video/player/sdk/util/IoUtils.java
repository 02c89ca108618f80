/*
 * Stand-in for the JW Player Android SDK (served only from JW's own repository, with a licence
 * key): its helper that closes a stream and ignores the failure of closing.
 */
package video.player.sdk.util;

import java.io.Closeable;
import java.io.IOException;

public final class IoUtils {
    private IoUtils() {
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (IOException ignored) {
            // nothing to do: the stream is done with
        }
    }
}
