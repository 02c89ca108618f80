// The views of layout fragment_online_overview by id, as the Kotlin Android Extensions plugin gave
// them to the files that import kotlinx.android.synthetic.main.fragment_online_overview.* (the plugin
// no longer exists): on a Fragment each one is looked up in the fragment's view.
package kotlinx.android.synthetic.main.fragment_online_overview

import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import co.april2019.thc.R
import co.valmera.app.ui.custom.ExpandableTextView

val Fragment.ll_data_present: LinearLayout get() = requireView().findViewById(R.id.ll_data_present)
/**
 * Like every property here, each read calls requireView, so it throws IllegalStateException
 * outside the fragment's view lifetime. Each read also searches the view tree again instead of
 * keeping the view.
 */
val Fragment.ll_no_connection: LinearLayout get() = requireView().findViewById(R.id.ll_no_connection)
val Fragment.tv_no_connection_msg: TextView get() = requireView().findViewById(R.id.tv_no_connection_msg)
val Fragment.iv_course_cover: ImageView get() = requireView().findViewById(R.id.iv_course_cover)
val Fragment.layout_iv_cover: FrameLayout get() = requireView().findViewById(R.id.layout_iv_cover)
val Fragment.tv_cover_course_name: TextView get() = requireView().findViewById(R.id.tv_cover_course_name)
val Fragment.tv_course_name: TextView get() = requireView().findViewById(R.id.tv_course_name)
val Fragment.ll_share_course: LinearLayout get() = requireView().findViewById(R.id.ll_share_course)
val Fragment.tv_strip: TextView get() = requireView().findViewById(R.id.tv_strip)
val Fragment.tv_share_status: TextView get() = requireView().findViewById(R.id.tv_share_status)
val Fragment.tv_timings_label: TextView get() = requireView().findViewById(R.id.tv_timings_label)
val Fragment.tv_timings: TextView get() = requireView().findViewById(R.id.tv_timings)
/**
 * The type comes from the property, so the view at this id must be an ExpandableTextView, or the
 * read throws a ClassCastException where it is used.
 */
val Fragment.tv_course_desc: ExpandableTextView get() = requireView().findViewById(R.id.tv_course_desc)
val Fragment.tv_read_more: TextView get() = requireView().findViewById(R.id.tv_read_more)
val Fragment.ll_resources: LinearLayout get() = requireView().findViewById(R.id.ll_resources)
val Fragment.tv_num_videos: TextView get() = requireView().findViewById(R.id.tv_num_videos)
val Fragment.tv_num_files: TextView get() = requireView().findViewById(R.id.tv_num_files)
val Fragment.tv_num_tests: TextView get() = requireView().findViewById(R.id.tv_num_tests)
val Fragment.ll_faculty_label: LinearLayout get() = requireView().findViewById(R.id.ll_faculty_label)
val Fragment.ll_faculty: LinearLayout get() = requireView().findViewById(R.id.ll_faculty)
val Fragment.tv_faculty_name: TextView get() = requireView().findViewById(R.id.tv_faculty_name)
val Fragment.tv_coaching_name: TextView get() = requireView().findViewById(R.id.tv_coaching_name)
val Fragment.tv_faculty_mobile: TextView get() = requireView().findViewById(R.id.tv_faculty_mobile)
val Fragment.tv_view_permissions: TextView get() = requireView().findViewById(R.id.tv_view_permissions)
val Fragment.ll_un_purchased: LinearLayout get() = requireView().findViewById(R.id.ll_un_purchased)
val Fragment.ll_price_preview: LinearLayout get() = requireView().findViewById(R.id.ll_price_preview)
val Fragment.tv_price: TextView get() = requireView().findViewById(R.id.tv_price)
val Fragment.tv_discount: TextView get() = requireView().findViewById(R.id.tv_discount)
val Fragment.tv_internet_handling_charges: TextView get() = requireView().findViewById(R.id.tv_internet_handling_charges)
val Fragment.tv_final_price: TextView get() = requireView().findViewById(R.id.tv_final_price)
val Fragment.tv_t_c: TextView get() = requireView().findViewById(R.id.tv_t_c)
val Fragment.tv_resale_pricing: TextView get() = requireView().findViewById(R.id.tv_resale_pricing)
val Fragment.tv_min_course_value: TextView get() = requireView().findViewById(R.id.tv_min_course_value)
val Fragment.tv_percent_resale_share: TextView get() = requireView().findViewById(R.id.tv_percent_resale_share)
/**
 * Here this id is typed as a TextView, while fragment_content's package types tv_description as an
 * ExpandableTextView. Which one a file gets depends on what it imports, and star-importing both
 * packages leaves the name ambiguous.
 */
val Fragment.tv_description: TextView get() = requireView().findViewById(R.id.tv_description)
/**
 * Read isChecked from the view each time it is needed; the property keeps no state of its own.
 */
val Fragment.cb_resale_t_c: CheckBox get() = requireView().findViewById(R.id.cb_resale_t_c)
val Fragment.ll_resale_price: LinearLayout get() = requireView().findViewById(R.id.ll_resale_price)
val Fragment.tv_price_resale: TextView get() = requireView().findViewById(R.id.tv_price_resale)
val Fragment.tv_discount_resale: TextView get() = requireView().findViewById(R.id.tv_discount_resale)
val Fragment.ll_bottom_btn: LinearLayout get() = requireView().findViewById(R.id.ll_bottom_btn)
/**
 * Button, like CheckBox, extends TextView, so the view found at the id must be at least that type
 * for the cast to succeed.
 */
val Fragment.btn_bottom: Button get() = requireView().findViewById(R.id.btn_bottom)
val Fragment.ll_payment_summary: LinearLayout get() = requireView().findViewById(R.id.ll_payment_summary)
val Fragment.tv_amount_paid: TextView get() = requireView().findViewById(R.id.tv_amount_paid)
val Fragment.tv_date_purchased: TextView get() = requireView().findViewById(R.id.tv_date_purchased)
val Fragment.ll_download_receipt: LinearLayout get() = requireView().findViewById(R.id.ll_download_receipt)
val Fragment.ll_alert: LinearLayout get() = requireView().findViewById(R.id.ll_alert)
val Fragment.tv_alert: TextView get() = requireView().findViewById(R.id.tv_alert)
val Fragment.ll_chat: LinearLayout get() = requireView().findViewById(R.id.ll_chat)
/**
 * Names such as ll_no_connection and tv_no_connection_msg appear in several of these packages with
 * the same receiver. Import only the layout a file actually shows, or the compiler reports an
 * ambiguity.
 */
val Fragment.tv_chat: TextView get() = requireView().findViewById(R.id.tv_chat)
