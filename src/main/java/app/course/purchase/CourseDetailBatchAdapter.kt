/*
 * Shows a course's batches as a RecyclerView list. Each row gives the batch, course and subject
 * names, the tutor's name and picture, and counts of videos, files and tests. The adapter works
 * directly on the list it is given, so addBatches and clearBatches change that same list and then
 * redraw every row. A tap on a row passes the batch at that position to the CourseBatchListener.
 */
package app.course.purchase

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.constants.ViewUtils
import co.april2019.thc.R
import co.valmera.app.data.model.videostore.course.CourseDetailModel
import co.valmera.app.data.model.videostore.course.CourseDetailModel.CourseDetailBatchModel

class CourseDetailBatchAdapter(private val context: Context,
                               private val batches: ArrayList<CourseDetailBatchModel>,
                               private val inflater: LayoutInflater = LayoutInflater.from(context),
                               private val courseBatchListener: CourseBatchListener) :
        RecyclerView.Adapter<CourseDetailBatchAdapter.ViewHolder>() {
    override fun getItemCount(): Int = batches.size

    /**
     * Every row uses one layout and viewType is ignored. The view is not attached to parent,
     * because RecyclerView attaches it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = ViewHolder(inflater.inflate(R.layout.item_video_course_overview_batch,
            parent,
            false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val batchModel = batches[position]
        holder.batchNameView.text = batchModel.name
        holder.courseNameView.text = batchModel.course
        holder.subjectNameView.text = batchModel.subject
        // A null tutor sets null text, so the name shows empty.
        holder.tutorNameView.text = batchModel.tutor?.name
        // A count of 3 gives "3\nVideo(s)" over two lines. If resources is null, String.format
        // prints "null\nVideo(s)".
        holder.videosCountView.text = String.format("%d\nVideo(s)", batchModel.resources?.videos)
        holder.filesCountView.text = String.format("%d\nFile(s)", batchModel.resources?.files)
        holder.testsCountView.text = String.format("%d\nTest(s)", batchModel.resources?.tests)
        // course_placeholder is passed as the fallback image for this load.
        ViewUtils.loadImage(holder.tutorImageView, batchModel.tutor?.imageUrl, R.drawable.course_placeholder)
    }

    /**
     * Appends rather than replaces, so calling it twice with the same list shows each batch twice.
     * Call clearBatches first to reload.
     */
    fun addBatches(batchList: ArrayList<CourseDetailBatchModel>) {
        with(batchList) {
            batches.addAll(this)
            // notifyDataSetChanged rebinds every row, not only the new ones.
            notifyDataSetChanged()
        }
    }

    fun clearBatches() {
        batches.clear()
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val batchNameView: TextView =  itemView.findViewById(R.id.tv_batch_name)

        val courseNameView: TextView = itemView.findViewById(R.id.tv_course_name)

        val subjectNameView: TextView =  itemView.findViewById(R.id.tv_subject_name)

        val tutorImageView: ImageView = itemView.findViewById(R.id.iv_tutor_dp)

        val tutorNameView: TextView = itemView.findViewById(R.id.tv_tutor_name)

        val videosCountView: TextView = itemView.findViewById(R.id.tv_num_videos)

        val filesCountView: TextView =  itemView.findViewById(R.id.tv_num_files)

        val testsCountView: TextView =  itemView.findViewById(R.id.tv_num_tests)

        init {
            itemView.setOnClickListener {
                // adapterPosition is -1 (RecyclerView's NO_POSITION) while the row has no valid
                // position. Indexing batches with -1 would throw, so the tap is dropped.
                if (adapterPosition == -1) {
                    return@setOnClickListener
                }
                courseBatchListener.onBatchClicked(batches[adapterPosition])
            }
        }
    }

    interface CourseBatchListener {
        /**
         * Receives the batch model of the row that was tapped.
         */
        fun onBatchClicked(batch: CourseDetailModel.CourseDetailBatchModel)
    }
}
