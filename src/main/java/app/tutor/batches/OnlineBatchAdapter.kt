/*
 * Shows a searchable list of online batches in a RecyclerView, where each row has a thumbnail, the
 * batch name, the course and the subject, and tapping a row opens OnlineBatchDetailActivity for
 * that batch. displayedBatches is what the list renders, and allBatches keeps the list passed to
 * the constructor so filterBatches can rebuild its results from it. filterBatches also stores the
 * query, which onBindViewHolder then uses to colour the first matching part of each name.
 * clearBatches and addBatches change displayedBatches in place, so they act on whichever list is
 * shown at that moment.
 */
package app.tutor.batches

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.text.SpannableString
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.constants.ViewUtils
import co.april2019.thc.R
import co.valmera.app.data.model.base.BatchBaseModel
import co.valmera.app.data.model.batch.list.BatchList
import co.valmera.app.ui.common.videostore.batchdetail.OnlineBatchDetailActivity
import java.util.Locale

class OnlineBatchAdapter(val context: Context, batchesList: ArrayList<BatchList>) : RecyclerView.Adapter<OnlineBatchAdapter.ViewHolder>() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Starts as the very list passed in, not a copy, so the caller's list and this adapter see
     * each other's changes.
     */
    private var displayedBatches: ArrayList<BatchList> = batchesList
    /**
     * Points at the same object as displayedBatches at construction, so until filterBatches swaps
     * in a new list, clearBatches and addBatches change this list as well.
     */
    private val allBatches: ArrayList<BatchList> = displayedBatches
    private var searchQuery: String? = null

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val batchBaseModel: BatchBaseModel = displayedBatches[position]
        val string: String?

        ViewUtils.loadImage(holder.thumbnail, batchBaseModel.imageUrl, R.drawable.course_placeholder)

        holder.courseNameView.text = batchBaseModel.courseName
        holder.subjectNameView.text = batchBaseModel.subjectName

        string = searchQuery

        if (string != null) {
            // Highlight the part of the name that matches the search query
            val index = batchBaseModel.name.lowercase(Locale.US).indexOf(string.lowercase(Locale.US))
            // End of the coloured range, exclusive: for query "mat" and name "Mathematics", index
            // is 0 and length is 3, so the first three characters are coloured. It is computed
            // before the -1 check but only used when there is a match.
            val length = string.length + index

            // Only the first occurrence is coloured, because indexOf returns the earliest match.
            if (index != -1) {
                val spannable = SpannableString(batchBaseModel.name)

                // Colours the matched range with colorPrimary; a ColorStateList with one empty
                // state set applies that colour in every view state.
                spannable.setSpan(
                    TextAppearanceSpan(
                        null,
                        1,
                        -1,
                        ColorStateList(
                            arrayOf(IntArray(0)),
                            intArrayOf(context.resources.getColor(R.color.colorPrimary))
                        ),
                        null
                    ), index, length, 33
                )
                holder.titleView.text = spannable
            } else {
                // Rows are recycled, so the title must be reset to plain text when there is no
                // match, or a highlight from an earlier bind would stay.
                holder.titleView.text = batchBaseModel.name
            }
        } else {
            holder.titleView.text = batchBaseModel.name
        }
    }

    override fun getItemCount(): Int {
        return displayedBatches.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_video_store_online_batch, parent, false))
    }

    /**
     * Empties the list that is shown now; with no filter applied, that is also allBatches.
     */
    fun clearBatches() {
        displayedBatches.clear()
        notifyDataSetChanged()
    }

    /**
     * Appends to the list that is shown now and redraws every row; after a filter, these items go
     * into the filtered result only.
     */
    fun addBatches(batches: ArrayList<BatchList>) {
        displayedBatches.addAll(batches)
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val thumbnail: ImageView = itemView.findViewById(R.id.iv_thumbnail)
        val titleView: TextView = itemView.findViewById(R.id.tv_title)
        val courseNameView: TextView = itemView.findViewById(R.id.tv_course_name)
        val subjectNameView: TextView = itemView.findViewById(R.id.tv_subject_name)

        init {
            itemView.setOnClickListener {
                // adapterPosition is NO_POSITION while the row is being removed or before layout,
                // so such a click is dropped instead of indexing the list.
                val position = adapterPosition

                if (position == RecyclerView.NO_POSITION) {
                    return@setOnClickListener
                }

                val batchBaseModel = displayedBatches[position]

                // Opens the detail screen with the batch code and name, plus fixed values for
                // folder id, amount and course id.
                context.startActivity(
                    Intent(context, OnlineBatchDetailActivity::class.java)
                        .putExtra("PARAM_FOLDER_ID", -1)
                        .putExtra("PARAM_BATCH_CODE", batchBaseModel.batchCode)
                        .putExtra("PARAM_BATCH_NAME", batchBaseModel.name)
                        .putExtra("PARAM_AMOUNT", 0)
                        .putExtra("PARAM_COURSE_ID", -1)
                )
            }
        }
    }

    /**
     * Null resets to allBatches and clears highlighting. A non-null query filters allBatches,
     * so each call starts again from the full list. An empty query matches every
     * name.
     */
    fun filterBatches(query: String?) {
        // Stored before the early return so that onBindViewHolder highlights with the same query
        // that did the filtering.
        searchQuery = query

        if (query == null) {
            // Restores the original list object and drops any filtered list.
            displayedBatches = allBatches
            notifyDataSetChanged()
            return
        }

        val filteredBatches = ArrayList<BatchList>()

        for (batch: BatchList in allBatches) {
            // Case-insensitive substring match on the name: query "bio" keeps "Biology A" and
            // drops "Physics".
            if (batch.name.lowercase(Locale.getDefault()).contains(query.lowercase(Locale.getDefault()), true)) {
                filteredBatches.add(batch)
            }
        }

        // A new list on each call, so filtering itself never changes allBatches.
        displayedBatches = filteredBatches
        notifyDataSetChanged()
    }
}
