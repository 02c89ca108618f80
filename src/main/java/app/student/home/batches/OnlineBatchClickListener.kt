/*
 * Opens the batch detail screen for a tapped row, passing the batch code and name with fixed
 * values: -1 for folder and course IDs and 0 for amount.
 */
package app.student.home.batches

import android.content.Intent
import android.view.View

import co.valmera.app.ui.common.videostore.batchdetail.OnlineBatchDetailActivity

class OnlineBatchClickListener(private val holder: OnlineBatchAdapter.ViewHolder, private val adapter: OnlineBatchAdapter) : View.OnClickListener {
    override fun onClick(view: View) {
        // -1 is RecyclerView's NO_POSITION, which a row reports when it is not bound to an adapter
        // position.
        if (holder.adapterPosition == -1) return

        val batchModel = adapter.visibleBatches[holder.adapterPosition]
        adapter.context.startActivity(Intent(adapter.context, OnlineBatchDetailActivity::class.java)
                .putExtra("PARAM_FOLDER_ID", -1)
                .putExtra("PARAM_BATCH_CODE", batchModel.batchCode)
                .putExtra("PARAM_BATCH_NAME", batchModel.name)
                .putExtra("PARAM_AMOUNT", 0)
                .putExtra("PARAM_COURSE_ID", -1))
    }
}
