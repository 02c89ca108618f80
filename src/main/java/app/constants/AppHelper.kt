/*
 * Holds one shared instance, created eagerly in the companion, with unit labels keyed 1 to 3, two
 * enums pairing names with string or integer codes, and a plain-text share helper.
 */
package app.constants

import android.content.Context
import android.content.Intent
import android.util.SparseArray

class AppHelper {

    enum class VIDEO_TYPE(val type: String) {
        YOUTUBE("youtube-hosted"), JW_PLAYER("jw-hosted");
    }

    val units = SparseArray<String>(3)

    init {
        units.put(1, "DAYS")
        units.put(2, "MONTHS")
        units.put(3, "YEARS")
    }

    enum class BATCH_TYPE(val value: Int) {
        OFFLINE(1), ONLINE(2)
    }

    companion object {

        private val INSTANCE = AppHelper()

        @JvmStatic
        val instance: AppHelper
            get() = INSTANCE
    }

    fun shareText(text: String, context: Context) {
        val intent = Intent(Intent.ACTION_SEND)
            .putExtra(Intent.EXTRA_TEXT, text)
            .setType("text/plain")
        // The send is started only when some activity can handle it, which avoids an
        // ActivityNotFoundException; otherwise the call does nothing.
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        }

    }


}
