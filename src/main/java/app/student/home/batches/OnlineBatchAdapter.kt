/*
 * Shows student batches in a RecyclerView and lets them be searched by name. The adapter keeps a
 * full list and a visible list. filterBatches swaps the visible list for a filtered copy, or back
 * to the full list. onBindViewHolder bolds and colours the first case-insensitive match of the
 * stored query in each title. Row clicks go to OnlineBatchClickListener, which reads the visible
 * list.
 */
package app.student.home.batches

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.Spannable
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
import co.valmera.app.data.model.batch.student.StudentBatchList

import java.util.ArrayList
import java.util.Locale

class OnlineBatchAdapter(val context: Context, var visibleBatches: ArrayList<StudentBatchList>) : RecyclerView.Adapter<OnlineBatchAdapter.ViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Starts as the same list object as visibleBatches; filterBatches reads from it and restores
     * it when the query is null.
     */
    private var allBatches: ArrayList<StudentBatchList> = visibleBatches
    private var searchQuery: String? = null

    override fun getItemCount(): Int {
        return visibleBatches.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(inflater.inflate(R.layout.item_video_store_online_batch, parent, false))
    }

    fun addBatches(list: ArrayList<StudentBatchList>) {
        visibleBatches.addAll(list)
        // Whatever list is visible after appending also becomes the source list for later
        // filtering.
        allBatches = visibleBatches
        notifyDataSetChanged()
    }

    fun clearBatches() {
        visibleBatches.clear()
        allBatches.clear()
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val batchModel = visibleBatches[position]

        ViewUtils.loadImage(holder.thumbnail, batchModel.imageUrl, R.drawable.course_placeholder)
        holder.courseName.text = batchModel.courseName
        holder.subjectName.text = batchModel.subjectName

        // The title is set in every branch, so a recycled holder never keeps a highlight from an
        // earlier row.
        searchQuery?.let {
            val index = batchModel.name.lowercase(Locale.US).indexOf(it.lowercase(Locale.US))
            // Example: name "Physics Batch" with query "bat" gives index 8 and lastIndex 11, so
            // characters 8 to 10 are styled.
            val lastIndex = index + it.length
            if (index != -1) {
                val spannable = SpannableString(batchModel.name)
                val colorStateList = ColorStateList(
                        arrayOf(IntArray(0)),
                        intArrayOf(context.resources.getColor(R.color.colorPrimary)))

                // A null family and size -1 keep the view's own font and size, changing only the
                // style and colour.
                val textAppearanceSpan = TextAppearanceSpan(null, Typeface.BOLD, -1, colorStateList, null)

                spannable.setSpan(textAppearanceSpan,
                        index,
                        lastIndex,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                holder.title.text = spannable
            } else {
                holder.title.text = batchModel.name
            }
        } ?: run {
            holder.title.text = batchModel.name
        }
    }

    /**
     * An empty query matches every batch, because contains on an empty string is always true.
     */
    fun filterBatches(query: String?) {
        searchQuery = query
        query?.let {
            val filteredList = arrayListOf<StudentBatchList>()

            allBatches.forEach { batch ->
                if (batch.name.lowercase().contains(it.lowercase(), true))
                    filteredList.add(batch)
            }

            visibleBatches = filteredList
            notifyDataSetChanged()
        } ?: run {
            visibleBatches = allBatches
            notifyDataSetChanged()
        }
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val thumbnail: ImageView = view.findViewById(R.id.iv_thumbnail)
        val title: TextView = view.findViewById(R.id.tv_title)
        val courseName: TextView = view.findViewById(R.id.tv_course_name)
        val subjectName: TextView = view.findViewById(R.id.tv_subject_name)

        init {
            // The position is looked up through the holder at click time, so one listener per
            // holder stays valid when rows are rebound.
            view.setOnClickListener(OnlineBatchClickListener(this, this@OnlineBatchAdapter))
        }

    }
}
