/*
 * Shows a course's content in a RecyclerView, one row per ContentBaseModel, with separate layouts
 * and view holders for folders, videos, documents and tests. The model's type picks a layout id,
 * and that id serves as the view type. onCreateViewHolder inflates that id and picks a holder, and
 * onBindViewHolder sends the same type to the matching bind method, which casts the holder back.
 * The click listener classes look up the model at the holder's current adapter position in the
 * shared contentList and pass it to the ContentListener. The hideLocks and hideAttempts flags are
 * fixed at construction. hideLocks suppresses the lock icons, and hideAttempts suppresses the test
 * attempt hints.
 */
package app.course.content

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import app.constants.AppConstants.ONLINE_CONTENT_TYPE
import app.constants.AppConstants.STATUS
import app.constants.AppConstants.UPDATE_STATUS
import app.constants.CommonUtils
import app.constants.FileFormatHelper
import app.constants.ViewUtils
import co.april2019.thc.R
import co.valmera.app.data.model.videostore.content.ContentBaseModel

/**
 * contentList is stored as passed, not copied, so clear and addContent change the caller's list as
 * well. hideLocks only hides the locked icon; the per-student lock icon is driven by
 * isLockedForStudent alone.
 */
class ContentAdapter(
    private val context: Context,
    internal var contentList: ArrayList<ContentBaseModel>, internal val contentListener: ContentListener,
    private val hideLocks: Boolean = false, private val hideAttempts: Boolean = false
)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Built once from the constructor context and reused for every row inflation.
     */
    private var inflater: LayoutInflater? = LayoutInflater.from(context)

    override fun getItemCount(): Int {
        return contentList.size
    }

    /**
     * The layout resource id doubles as the view type, so onCreateViewHolder can inflate it
     * directly. An unknown type falls back to the folder layout, so the fallback holder below is used.
     */
    override fun getItemViewType(position: Int): Int {
        val model = contentList[position]

        return when (model.type) {
            ONLINE_CONTENT_TYPE.FOLDER.value -> R.layout.item_video_course_content_folder
            ONLINE_CONTENT_TYPE.VIDEO.value -> R.layout.item_video_course_content_video
            ONLINE_CONTENT_TYPE.DOCUMENT.value -> R.layout.item_video_course_content_doc
            ONLINE_CONTENT_TYPE.TEST.value -> R.layout.item_video_course_content_test

            else -> R.layout.item_video_course_content_folder
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val model = contentList[position]

        // Dispatches on the same type field as getItemViewType, so each bind method receives the
        // holder class its cast expects.
        when (model.type) {
            ONLINE_CONTENT_TYPE.FOLDER.value -> {
                bindFolderViewHolder(holder, model)
            }

            ONLINE_CONTENT_TYPE.VIDEO.value -> {
                bindVideoViewHolder(holder, model)
            }

            ONLINE_CONTENT_TYPE.DOCUMENT.value -> {
                bindDocumentViewHolder(holder, model)
            }

            ONLINE_CONTENT_TYPE.TEST.value -> {
                bindTestViewHolder(holder, model)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // viewType is a layout id from getItemViewType, so it is inflated directly. attachToRoot
        // is false because RecyclerView attaches the row itself.
        val view = inflater!!.inflate(viewType, parent, false)

        return when (viewType) {
            R.layout.item_video_course_content_doc -> DocumentViewHolder(view)
            R.layout.item_video_course_content_folder -> FolderViewHolder(view)
            R.layout.item_video_course_content_test -> TestViewHolder(view)
            R.layout.item_video_course_content_video -> VideoViewHolder(view)

            else -> FolderViewHolder(view)
        }
    }

    /**
     * Empties the shared list and rebinds everything; any position-based lookup after this sees an
     * empty list.
     */
    fun clear() {
        contentList.clear()
        notifyDataSetChanged()
    }

    /**
     * Appends rather than replaces, so callers that want a fresh list call clear first.
     * notifyDataSetChanged rebinds every row without item animations.
     */
    fun addContent(content: ArrayList<ContentBaseModel>) {
        contentList.addAll(content)
        notifyDataSetChanged()
    }

    /**
     * Each row kind reports through its own row listener (folder, video, document, test, re-attempt).
     */
    interface ContentListener {
        /**
         * Sent by a plain tap on a row of any of the four kinds.
         */
        fun onContentClicked(model: ContentBaseModel)

        fun onContentSelected(model: ContentBaseModel, isLongClick: Boolean)
        /**
         * Sent only from the test row's re-attempt label, apart from the row tap.
         */
        fun onReAttemptClicked(model: ContentBaseModel)
        fun onContentLongClicked(model: ContentBaseModel)
    }

    /**
     * Views are looked up once when the holder is created, so each bind only sets values on them.
     */
    inner class FolderViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal val nameView: TextView = itemView.findViewById(R.id.tv_folder_name)
        internal val descriptionView: TextView = itemView.findViewById(R.id.tv_folder_desc)
        internal val updateStatusView: TextView = itemView.findViewById(R.id.tv_update_status)

        init {
            // Attached once per holder rather than per bind, so the listener must work out which
            // item the row shows at click time.
            itemView.setOnClickListener(app.course.content.FolderClickListener(this))
        }
    }

    /**
     * The play and lock icons share a spot; bindVideoViewHolder always shows exactly one of them.
     */
    inner class VideoViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal val thumbnailView: ImageView = itemView.findViewById(R.id.iv_thumbnail)
        internal val titleView: TextView = itemView.findViewById(R.id.tv_title)
        internal val durationView: TextView = itemView.findViewById(R.id.tv_duration)
        internal val studentLockedView: ImageView = itemView.findViewById(R.id.iv_student_locked)
        internal val lockedView: ImageView = itemView.findViewById(R.id.iv_locked)
        internal val playView: ImageView = itemView.findViewById(R.id.iv_play)
        internal val updateStatusView: TextView = itemView.findViewById(R.id.tv_update_status)

        init {
            itemView.setOnClickListener(app.course.content.VideoClickListener(this))
        }
    }

    inner class DocumentViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal val thumbnailView: ImageView = itemView.findViewById(R.id.iv_thumbnail)
        internal val nameView: TextView = itemView.findViewById(R.id.tv_doc_name)
        internal val lockedView: ImageView = itemView.findViewById(R.id.iv_locked)
        internal val updateStatusView: TextView = itemView.findViewById(R.id.tv_update_status)
        internal val studentLockedView: ImageView = itemView.findViewById(R.id.iv_student_locked)

        init {
            itemView.setOnClickListener(app.course.content.DocumentClickListener(this))
        }
    }

    /**
     * Holds a test row. The marks layout and the attempt texts swap visibility depending on
     * whether the test has a score.
     */
    inner class TestViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        internal val nameView: TextView = itemView.findViewById(R.id.tv_test_name)
        internal val lockedView: ImageView = itemView.findViewById(R.id.iv_locked)
        internal val marksLayout: View = itemView.findViewById(R.id.ll_marks)
        internal val scoredMarksView: TextView = itemView.findViewById(R.id.tv_scored_marks)
        internal val maxMarksView: TextView = itemView.findViewById(R.id.tv_max_marks)
        internal val totalAttemptsView: TextView = itemView.findViewById(R.id.tv_total_attempts)
        internal val reAttemptView: TextView = itemView.findViewById(R.id.tv_re_attempt)
        internal val remainingAttemptsView: TextView = itemView.findViewById(R.id.tv_num_attempts_rem)
        internal val updateStatusView: TextView = itemView.findViewById(R.id.tv_update_status)
        internal val studentLockedView: ImageView = itemView.findViewById(R.id.iv_student_locked)

        init {
            itemView.setOnClickListener(app.course.content.TestClickListener(this))
            // The re-attempt label gets its own listener. A tap on a clickable child is handled by
            // that child, so it does not also fire the row listener.
            reAttemptView.setOnClickListener(app.course.content.TestAlternateClickListener(this))
        }
    }

    private inner class FolderClickListener internal constructor(private val holder: FolderViewHolder) : View.OnClickListener {

        override fun onClick(v: View) {
            // adapterPosition is read at click time, so after inserts or removals the tap still
            // maps to the model the row currently shows.
            val contentModel = contentList[holder.adapterPosition]
            contentListener.onContentClicked(contentModel)
        }
    }

    private inner class VideoClickListener internal constructor(private val holder: VideoViewHolder) : View.OnClickListener {

        override fun onClick(v: View) {
            val contentModel = contentList[holder.adapterPosition]
            contentListener.onContentClicked(contentModel)
        }
    }

    private inner class DocumentClickListener internal constructor(private val holder: DocumentViewHolder) : View.OnClickListener {

        override fun onClick(v: View) {
            val contentModel = contentList[holder.adapterPosition]
            contentListener.onContentClicked(contentModel)
        }
    }

    private inner class TestClickListener internal constructor(private val holder: TestViewHolder) : View.OnClickListener {

        override fun onClick(v: View) {
            val contentModel = contentList[holder.adapterPosition]
            contentListener.onContentClicked(contentModel)
        }
    }

    private inner class TestAlternateClickListener internal constructor(private val holder: TestViewHolder) : View.OnClickListener {

        override fun onClick(v: View) {
            // Same position lookup as the row tap, but reported as a re-attempt request for that
            // test.
            val contentModel = contentList[holder.adapterPosition]
            contentListener.onReAttemptClicked(contentModel)
        }
    }

    fun bindFolderViewHolder(holder: RecyclerView.ViewHolder, model: ContentBaseModel) {
        // The cast holds because onCreateViewHolder made a FolderViewHolder for the folder layout
        // that getItemViewType returned for this type.
        val folderHolder = holder as FolderViewHolder
        folderHolder.nameView.text = model.name

        // Without a resource summary there is nothing to count, so the description line is removed
        // from the layout.
        if (model.contentFolderResourceModel == null)
            folderHolder.descriptionView.visibility = View.GONE
        else {
            // Joins the non-zero counts with commas. For example, videos 2, files 0, tests 3 gives
            // "2 Video(s), 3 test(s)".
            val builder = StringBuilder("")

            if (model.contentFolderResourceModel!!.videos > 0) {
                builder.append(model.contentFolderResourceModel!!.videos)
                builder.append(" Video(s)")
            }
            if (model.contentFolderResourceModel!!.files > 0) {
                // The comma goes in only when an earlier count was written, so the text never
                // starts with a separator.
                if (builder.isNotEmpty()) {
                    builder.append(", ")
                    builder.append(model.contentFolderResourceModel!!.files)
                    builder.append(" file(s)")
                } else {
                    builder.append(model.contentFolderResourceModel!!.files)
                    builder.append(" file(s)")
                }
            }
            if (model.contentFolderResourceModel!!.tests > 0) {
                if (builder.isNotEmpty()) {
                    builder.append(", ")
                    builder.append(model.contentFolderResourceModel!!.tests)
                    builder.append(" test(s)")
                } else {
                    builder.append(model.contentFolderResourceModel!!.tests)
                    builder.append(" test(s)")
                }
            }

            // When all three counts are zero, the builder stays empty and the line is hidden
            // instead of shown blank.
            if (builder.isNotEmpty()) {
                folderHolder.descriptionView.text = builder.toString()
                folderHolder.descriptionView.visibility = View.VISIBLE
            } else
                folderHolder.descriptionView.visibility = View.GONE
        }

        // actionType marks content as added or deleted. An empty or null value hides the badge so
        // a recycled row drops an earlier badge.
        if (!TextUtils.isEmpty(model.actionType)) {
            folderHolder.updateStatusView.visibility = View.VISIBLE

            when {
                // The match ignores case, so "add" and "ADD" both show the green-coloured add
                // badge.
                model.actionType!!.equals(UPDATE_STATUS.ADD.updateStatus, ignoreCase = true) -> {
                    folderHolder.updateStatusView.text = "+ ADD"
                    folderHolder.updateStatusView.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.update_status_add))
                }

                model.actionType!!.equals(UPDATE_STATUS.DELETE.updateStatus, ignoreCase = true) -> {
                    folderHolder.updateStatusView.text = "- DELETE"
                    folderHolder.updateStatusView.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.update_status_delete))
                }
            }
        } else
            folderHolder.updateStatusView.visibility = View.GONE
    }

    fun bindVideoViewHolder(holder: RecyclerView.ViewHolder, model: ContentBaseModel) {
        val videoHolder = holder as VideoViewHolder
        // The thumbnail is set on every bind, so a recycled row does not keep another video's
        // image.
        ViewUtils.loadImage(videoHolder.thumbnailView, model.thumbnailUrl, R.drawable.course_placeholder)
        videoHolder.titleView.text = model.name

        // When duration is empty the old text is cleared, so a recycled row keeps no other
        // video's duration.
        if (!TextUtils.isEmpty(model.duration))
            videoHolder.durationView.text = CommonUtils.chatTimeToClock(model.duration, context)
        else
            videoHolder.durationView.text = ""

        // hideLocks wins over the model's flag. Only locked equal to STATUS.YES.value shows the
        // lock, and the play icon is then hidden in its place.
        if (hideLocks || model.locked != STATUS.YES.value) {
            videoHolder.lockedView.visibility = View.GONE
            videoHolder.playView.visibility = View.VISIBLE
        } else {
            videoHolder.lockedView.visibility = View.VISIBLE
            videoHolder.playView.visibility = View.GONE
        }

        if (!TextUtils.isEmpty(model.actionType)) {
            videoHolder.updateStatusView.visibility = View.VISIBLE

            when {
                model.actionType!!.equals(UPDATE_STATUS.ADD.updateStatus, ignoreCase = true) -> {
                    videoHolder.updateStatusView.text = "+ ADD"
                    videoHolder.updateStatusView.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.update_status_add))
                }

                model.actionType!!.equals(UPDATE_STATUS.DELETE.updateStatus, ignoreCase = true) -> {
                    videoHolder.updateStatusView.text = "- DELETE"
                    videoHolder.updateStatusView.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.update_status_delete))
                }
            }
        } else
            videoHolder.updateStatusView.visibility = View.GONE

        // The per-student lock is set on both branches, so recycling cannot leave a stale icon.
        if (model.isLockedForStudent == STATUS.YES.value)
            videoHolder.studentLockedView.visibility = View.VISIBLE
        else
            videoHolder.studentLockedView.visibility = View.GONE
    }

    fun bindDocumentViewHolder(holder: RecyclerView.ViewHolder, model: ContentBaseModel) {
        val documentHolder = holder as DocumentViewHolder
        documentHolder.nameView.text = model.name

        // Image documents preview the file itself from its url, center-cropped. Other formats show
        // a format icon scaled to fit inside the view.
        if (FileFormatHelper.isImageFormat(model.format)) {
            documentHolder.thumbnailView.scaleType = ImageView.ScaleType.CENTER_CROP
            ViewUtils.loadImage(documentHolder.thumbnailView, model.url, R.drawable.course_placeholder)
        } else {
            // The scale type is reset on each bind because the same ImageView may have held a
            // cropped image preview before.
            documentHolder.thumbnailView.scaleType = ImageView.ScaleType.CENTER_INSIDE
            documentHolder.thumbnailView.setImageResource(FileFormatHelper.getIconResource(model.format))
        }

        // Same rule as videos: hidden when hideLocks is set or locked differs from
        // STATUS.YES.value; there is no play icon to swap.
        if (hideLocks || model.locked != STATUS.YES.value)
            documentHolder.lockedView.visibility = View.GONE
        else
            documentHolder.lockedView.visibility = View.VISIBLE

        if (!TextUtils.isEmpty(model.actionType)) {
            documentHolder.updateStatusView.visibility = View.VISIBLE

            when {
                model.actionType!!.equals(UPDATE_STATUS.ADD.updateStatus, ignoreCase = true) -> {
                    documentHolder.updateStatusView.text = "+ ADD"
                    documentHolder.updateStatusView.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.update_status_add))
                }

                model.actionType!!.equals(UPDATE_STATUS.DELETE.updateStatus, ignoreCase = true) -> {
                    documentHolder.updateStatusView.text = "- DELETE"
                    documentHolder.updateStatusView.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.update_status_delete))
                }
            }
        } else
            documentHolder.updateStatusView.visibility = View.GONE

        if (model.isLockedForStudent == STATUS.YES.value)
            documentHolder.studentLockedView.visibility = View.VISIBLE
        else
            documentHolder.studentLockedView.visibility = View.GONE
    }

    fun bindTestViewHolder(holder: RecyclerView.ViewHolder, model: ContentBaseModel) {
        val testHolder = holder as TestViewHolder

        // Lock visibility for tests follows the same hideLocks-first rule as the other content
        // types.
        if (hideLocks || model.locked != STATUS.YES.value)
            testHolder.lockedView.visibility = View.GONE
        else
            testHolder.lockedView.visibility = View.VISIBLE

        testHolder.nameView.text = model.name

        // totalAttempts of -1 is shown as unlimited attempts, so there is no remaining count.
        // Re-attempt shows only once a score exists.
        if (model.totalAttempts == -1) {
            testHolder.remainingAttemptsView.visibility = View.GONE

            if (model.scoredMarks == null) {
                testHolder.totalAttemptsView.text = "*Unlimited attempts"
                testHolder.totalAttemptsView.visibility = View.VISIBLE
                testHolder.reAttemptView.visibility = View.GONE
            } else {
                testHolder.totalAttemptsView.visibility = View.GONE
                testHolder.reAttemptView.visibility = View.VISIBLE
            }
        } else {
            // The remaining count shows only after at least one attempt is used. For example,
            // total 3 and remaining 1 gives "* 1 attempt(s) remaining", while remaining 3 hides
            // the line.
            if (model.numberOfAttemptsRemaining < model.totalAttempts) {
                if (!hideAttempts) {
                    testHolder.remainingAttemptsView.visibility = View.VISIBLE
                    testHolder.remainingAttemptsView.text = String.format("* %d attempt(s) remaining", model.numberOfAttemptsRemaining)
                }
            } else
                testHolder.remainingAttemptsView.visibility = View.GONE

            // Re-attempt needs attempts left and at least one used. With total 3, remaining 1
            // shows it, and remaining 0 or 3 hides it.
            if (model.numberOfAttemptsRemaining > 0 && model.numberOfAttemptsRemaining < model.totalAttempts) {
                if (!hideAttempts)
                    testHolder.reAttemptView.visibility = View.VISIBLE
            } else
                testHolder.reAttemptView.visibility = View.GONE
        }

        // A score replaces the allowed-attempts text with the marks layout, overriding the
        // visibility set for totalAttemptsView above.
        if (model.scoredMarks != null) {
            testHolder.marksLayout.visibility = View.VISIBLE
            testHolder.totalAttemptsView.visibility = View.GONE
            // %.0f rounds to whole marks, so 7.6 shows as "8" and maxMarks 10.0 as "/10".
            // String.format uses the default locale.
            testHolder.scoredMarksView.text = String.format("%.0f", model.scoredMarks)
            testHolder.maxMarksView.text = String.format("/%.0f", model.maxMarks)
        } else {
            testHolder.marksLayout.visibility = View.GONE
            testHolder.totalAttemptsView.visibility = View.VISIBLE

            // Any negative total, not only -1, is shown as unlimited here. For example, total 5
            // with no score gives "* 5 attempt(s) allowed".
            if (model.totalAttempts < 0)
                testHolder.totalAttemptsView.text = "*Unlimited attempts"
            else
                testHolder.totalAttemptsView.text = String.format("* %d attempt(s) allowed", model.totalAttempts)
        }

        // The add/delete badge works the same way for every row kind: visible with coloured text
        // when actionType matches, hidden when it is empty.
        if (!TextUtils.isEmpty(model.actionType)) {
            testHolder.updateStatusView.visibility = View.VISIBLE

            when {
                model.actionType!!.equals(UPDATE_STATUS.ADD.updateStatus, ignoreCase = true) -> {
                    testHolder.updateStatusView.text = "+ ADD"
                    testHolder.updateStatusView.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.update_status_add))
                }

                model.actionType!!.equals(UPDATE_STATUS.DELETE.updateStatus, ignoreCase = true) -> {
                    testHolder.updateStatusView.text = "- DELETE"
                    testHolder.updateStatusView.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.update_status_delete))
                }
            }
        } else
            testHolder.updateStatusView.visibility = View.GONE

        // The per-student lock for tests follows only isLockedForStudent, whatever hideLocks says.
        if (model.isLockedForStudent == STATUS.YES.value)
            testHolder.studentLockedView.visibility = View.VISIBLE
        else
            testHolder.studentLockedView.visibility = View.GONE
    }
}
