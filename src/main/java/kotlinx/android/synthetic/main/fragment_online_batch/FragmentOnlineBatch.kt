// The views of layout fragment_online_batch by id, as the Kotlin Android Extensions plugin (no
// longer available) would give them to a fragment that shows that layout.
package kotlinx.android.synthetic.main.fragment_online_batch

import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import co.april2019.thc.R

/**
 * The same name exists in fragment_content's package, so a file should import only one of the two.
 */
val Fragment.iv_thumbnail: ImageView
    get() = requireView().findViewById(R.id.iv_thumbnail)

val Fragment.tv_batch_name: TextView
    get() = requireView().findViewById(R.id.tv_batch_name)
