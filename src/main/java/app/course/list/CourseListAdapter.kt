/*
 * Binds a list of course models to card rows, each showing a thumbnail, title, description, price
 * with an optional discount, and status labels chosen from the purchased, revoked and published
 * flags. The list passed to the constructor is the same object that addCourses and clearCourses
 * change in place, so the caller's list changes with it. Paging works as a handshake: addLoading
 * sets pageLoading, the next addCourses or clearCourses resets it, and isMoreLoading reports the
 * opposite. Row clicks go through the ViewHolder, which looks up the model at its current position
 * and hands it to the click listener.
 */
package app.course.list

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.constants.AppConstants
import app.constants.ViewUtils
import co.april2019.thc.R
import co.valmera.app.data.model.videostore.course.CourseBaseModel
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.TimeUnit

class CourseListAdapter(
    private val context: Context,
    private var courseList: ArrayList<CourseBaseModel>,
    private val clickListener: OnCourseClickListener
) : RecyclerView.Adapter<CourseListAdapter.ViewHolder>() {
    private var allCourses: ArrayList<CourseBaseModel> = courseList
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * Stays true from addLoading until the next addCourses or clearCourses call.
     */
    private var pageLoading = false

    interface OnCourseClickListener {
        fun onCourseClick(courseModel: CourseBaseModel)
    }

    override fun getItemCount(): Int {
        return courseList.size
    }

    /**
     * Clears the shared list in place and resets paging, then rebinds every row.
     */
    fun clearCourses() {
        pageLoading = false
        courseList.clear()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = inflater.inflate(R.layout.item_video_store_course, parent, false)
        return ViewHolder(view)
    }

    /**
     * Appends a page to the shared list. notifyDataSetChanged rebinds every row, not only the
     * newly added range.
     */
    fun addCourses(courses: ArrayList<CourseBaseModel>) {
        pageLoading = false
        courseList.addAll(courses)
        notifyDataSetChanged()
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val courseBaseModel = courseList[position]

        courseBaseModel.let {
            ViewUtils.loadImage(holder.thumbnail, it.thumbnail, R.drawable.course_placeholder)
            // Holders are reused, so every optional section starts hidden and only the branches
            // below reveal them; leaving one out would show stale content from an earlier row.
            holder.freeContentLayout.visibility = View.GONE
            holder.priceDetailsLayout.visibility = View.GONE
            holder.purchasedLabel.visibility = View.GONE
            holder.courseEndCautionLayout.visibility = View.GONE
            holder.priceFromWeb.visibility = View.GONE
            holder.leftLabelLayout.visibility = View.GONE

            holder.title.text = it.name
            // A description is only set when it is non-empty; otherwise the reused holder's text
            // is cleared.
            if (it.courseDescription != null && !TextUtils.isEmpty(it.courseDescription)) {
                // The description gets a trailing newline appended.
                holder.description.text = it.courseDescription + "\n"
            } else {
                holder.description.text = ""
            }
            holder.newLabel.visibility =
                if (it.isNew == AppConstants.STATUS.YES.value) View.VISIBLE else View.GONE

            // For example, 3 free resources gives "3 Free Content inside".
            holder.freeContentText.text = String.format("%d Free Content inside", it.freeResources)
            // The price is shown with no decimals after the rupee_symbol string, so a price of
            // 1000 reads as that symbol followed by " 1000/-".
            holder.price.text = context.getString(R.string.rupee_symbol) + " " +
                    String.format("%.0f", it.price) + "/-"
            if (it.discount == 0f) {
                holder.discountPrice.visibility = View.GONE
                holder.discountText.visibility = View.GONE
                // With no discount, the strike-through flag is set and then removed, so the price
                // ends up plain even if a reused holder had struck it out.
                holder.price.paintFlags = holder.price.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                holder.price.paintFlags = holder.price.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            } else {
                holder.discountPrice.visibility = View.VISIBLE
                holder.discountText.visibility = View.VISIBLE
                // With a discount, the original price is struck through and the discounted price
                // and percentage are shown next to it.
                holder.price.paintFlags = holder.price.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }
            // Computed even when hidden. For example, price 1000 and discount 250 give 750 after
            // the rupee_symbol string.
            holder.discountPrice.text = context.getString(R.string.rupee_symbol) + " " +
                    String.format("%.0f", it.price - it.discount) + "/-"
            // Shown to one decimal place: 250 / 1000 * 100 gives "25.0% OFF".
            holder.discountText.text =
                String.format("%.1f", it.discount / it.price * 100) + "% OFF"

            // A purchase status of -1 skips this whole block; the revoked checks below still run.
            if (it.isPurchased != -1) {
                if (it.isPurchased == AppConstants.STATUS.NO.value) {
                    // For a global course whose reselling value is not -1, the purchased label
                    // becomes a price-breakup prompt instead of showing the price details.
                    if (it.isReselling != -1 && (it.isGlobal != null && it.isGlobal == 1)) {
                        holder.purchasedLabel.text = "View Price Breakup >"
                        holder.purchasedLabel.visibility = View.VISIBLE
                    } else {
                        holder.priceDetailsLayout.visibility = View.VISIBLE
                    }

                    // The free content row appears only for unpurchased courses that have at least
                    // one free resource.
                    if (it.freeResources == 0) {
                        holder.freeContentLayout.visibility = View.GONE
                    } else {
                        holder.freeContentLayout.visibility = View.VISIBLE
                    }
                } else if (it.isPurchased == AppConstants.STATUS.YES.value) {
                    holder.purchasedLabel.visibility = View.VISIBLE
                    holder.purchasedLabel.text = "Start Learning"

                    // A purchased course that is not lifetime and has an expiry shows a caution.
                    // The date is parsed with the date_format_Z_gmt pattern and shown with the
                    // date_format_day_month_year_slash pattern, both in the English locale.
                    if (it.isLifetime != null && it.isLifetime == AppConstants.STATUS.NO.value) {
                        if (!TextUtils.isEmpty(it.expiresAt)) {
                            val parseFormat =
                                SimpleDateFormat(holder.itemView.context.getString(R.string.date_format_Z_gmt), Locale.ENGLISH)
                            val displayFormat =
                                SimpleDateFormat(holder.itemView.context.getString(R.string.date_format_day_month_year_slash), Locale.ENGLISH)

                            val expiryDate = parseFormat.parse(it.expiresAt)
                            holder.courseEndCautionLayout.visibility = View.VISIBLE
                            holder.courseEndCautionText.text =
                                "Your course is ending on ${displayFormat.format(expiryDate)}. Finish soon."
                        }
                    }
                }
            }

            // This runs after the purchase block and overrides it. A revoked course with an expiry
            // shows price details, hides the purchased label and shows the left label.
            if (it.isRevoked != null && it.isRevoked == AppConstants.STATUS.YES.value) {
                if (!TextUtils.isEmpty(it.expiresAt)) {
                    holder.priceDetailsLayout.visibility = View.VISIBLE
                    holder.purchasedLabel.visibility = View.GONE

                    val sdf = SimpleDateFormat(holder.itemView.context.getString(R.string.date_format_Z_gmt), Locale.ENGLISH)
                    val parseDate = sdf.parse(it.expiresAt)
                    holder.leftLabelLayout.visibility = View.VISIBLE
                    // If the expiry is already past, the left label reads "Expired" with fixed
                    // colors.
                    if (parseDate.time < System.currentTimeMillis()) {
                        //Course Expired
                        holder.leftLabelText.setBackgroundColor(Color.parseColor("#656464"))
                        holder.leftLabelTriangle.setColorFilter(Color.parseColor("#464646"))
                        holder.leftLabelText.text = "Expired"
                    } else {
                        //Course Running
                        //Expiring In x days
                        holder.leftLabelText.background = ContextCompat.getDrawable(holder.itemView.context, R.drawable.bg_left_label_expiring)
                        holder.leftLabelTriangle.setColorFilter(Color.parseColor("#B30000"))

                        if (((parseDate.time - System.currentTimeMillis()) >= 0)) {
                            val diff = parseDate.time - System.currentTimeMillis()
                            // toDays truncates the time left. With 36 hours left it gives 1, shown
                            // as "Expiring in 1 days"; with 20 hours left it gives 0, shown as
                            // "Expiring today".
                            val dayCount: Long = TimeUnit.MILLISECONDS.toDays(diff)

                            if (dayCount > 0) {
                                holder.leftLabelText.text =
                                    "Expiring in $dayCount days"
                            } else if (dayCount == 0L) {
                                holder.leftLabelText.text = "Expiring today"
                            } else {
                                holder.leftLabelLayout.visibility = View.GONE
                            }
                        } else {
                            holder.leftLabelLayout.visibility = View.GONE
                        }
                    }

                } else {
                    holder.leftLabelLayout.visibility = View.GONE
                }

            } else if (it.isRevoked != null && it.isRevoked == AppConstants.STATUS.NO.value) {
                // A course that is not revoked and is unpublished hides the purchase and price
                // views. It sets the left label's text and colors afresh, so a reused holder's
                // earlier styling is overwritten, and it shows priceFromWeb.
                if (it.isPublished == AppConstants.STATUS.NO.value) {
                    holder.purchasedLabel.visibility = View.GONE
                    holder.priceDetailsLayout.visibility = View.GONE
                    holder.leftLabelText.text = "UNPUBLISHED"
                    holder.leftLabelText.setBackgroundColor(Color.parseColor("#FF4058"))
                    holder.leftLabelTriangle.setColorFilter(Color.parseColor("#B30000"))
                    holder.leftLabelLayout.visibility = View.VISIBLE
                    holder.priceFromWeb.visibility = View.VISIBLE
                }
            }
        }
    }

    /**
     * Looks up each row's views once when the row is inflated, so binding only sets their content.
     */
    inner class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val thumbnail: ImageView = itemView.findViewById(R.id.iv_thumbnail)
        val newLabel: TextView = itemView.findViewById(R.id.tv_new)
        val title: TextView = itemView.findViewById(R.id.tv_title)
        val description: TextView = itemView.findViewById(R.id.tv_description)
        val discountPrice: TextView = itemView.findViewById(R.id.tv_disc_price)
        val price: TextView = itemView.findViewById(R.id.tv_price)
        val priceFromWeb: TextView = itemView.findViewById(R.id.tv_price_from_web)
        val discountText: TextView = itemView.findViewById(R.id.tv_discount)

        val freeContentLayout: View = itemView.findViewById(R.id.ll_free_content)
        val freeContentText: TextView = itemView.findViewById(R.id.tv_free_content)

        val purchasedLabel: TextView = itemView.findViewById(R.id.tv_purchased)
        val priceDetailsLayout: View = itemView.findViewById(R.id.ll_price_details)

        val courseEndCautionLayout: LinearLayout = itemView.findViewById(R.id.ll_course_end_caution)
        val courseEndCautionText: TextView = itemView.findViewById(R.id.tv_course_end_caution)

        val leftLabelLayout: LinearLayout = itemView.findViewById(R.id.ll_left_label)
        val leftLabelText: TextView = itemView.findViewById(R.id.tv_left_label)
        val leftLabelTriangle: ImageView = itemView.findViewById(R.id.iv_left_label_triangle)

        init {
            itemView.setOnClickListener {
                // The position is NO_POSITION when the row is no longer bound to an item, and such
                // clicks are ignored.
                if (adapterPosition == RecyclerView.NO_POSITION) {
                    return@setOnClickListener
                }

                // Reads the model from the live list at the holder's current position, so the
                // listener gets whatever item the row now shows.
                clickListener.onCourseClick(getThumbnail()!![adapterPosition])
            }
        }
    }

    /**
     * True while no next page is on its way, so another one may be asked for.
     */
    fun isMoreLoading(): Boolean = !pageLoading

    /**
     * Gives the same count as getItemCount.
     */
    fun getCourseCount(): Int = courseList.size

    /**
     * Marks the next page as on its way until it is added or the list is cleared.
     */
    fun addLoading() {
        pageLoading = true
    }

    /**
     * Returns the live course list itself. The click handler indexes into it.
     */
    fun getThumbnail(): ArrayList<CourseBaseModel>? {
        return courseList
    }
}
