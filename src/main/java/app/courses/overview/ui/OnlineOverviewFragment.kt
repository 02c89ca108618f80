/*
 * Shows the overview of one course and drives its add-to-course and purchase flow. The course id
 * travels from newInstance through the fragment arguments into courseId in onViewReady.
 * onLayoutReady then asks the presenter for the course status, and the OverviewView callbacks
 * either fill every section in bindOverview or show the no-connection layout. bindOverview also
 * builds a BottomSheetDialog into bottomSheet and attaches listener objects, which reach back into
 * the private state through the companion accessors. Payment results, purchase callbacks and
 * permission results are forwarded to the presenter, the host listener, or back into the same
 * click handlers.
 */
package app.courses.overview.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.constants.AppConstants
import app.constants.CommonUtils
import app.constants.ErrorLogger
import app.constants.ViewUtils
import app.home.ui.BaseFragment
import butterknife.ButterKnife
import co.april2019.thc.R
import co.valmera.app.data.model.videostore.overview.GetOverviewModel
import co.valmera.app.data.model.videostore.overview.PriceBreakupModel
import co.valmera.app.data.model.videostore.overview.ResalePricingModel
import co.valmera.app.ui.tutor.feemanagement.downloadreceipt.DownloadPaymentReceiptService
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.android.synthetic.main.fragment_online_overview.*
import javax.inject.Inject

/**
 * Injection and the presenter hookup happen in initViews, called from onCreateView. So presenter
 * must not be touched before the view is created.
 */
class OnlineOverviewFragment : BaseFragment(), OverviewView{


    @Inject
    lateinit var presenter: OverviewPresenterContract<OverviewView>


    /**
     * Holds only the dialog built most recently by showResalePricing or showPriceBreakup. It is
     * built but not shown here; the listener classes read it through getBottomSheet.
     */
    private var bottomSheet : BottomSheetDialog? = null

    override fun showPurchaseSuccess() {
        // The analytics event is logged only when the presenter reports ready. The host is
        // notified either way.
        if(presenter.isReady()) {
            AppConstants.logEvent(requireContext(), "Add to my course")
        }
        listener?.onAddToCourse()
    }

    override fun onLayoutReady() {
        // Touch is disabled right after the status request. Re-enabling it is left to code outside
        // this file.
        presenter.showCourseStatus(courseId)
        setTouchDisabled(true)
    }

    /**
     * Despite the name, this swaps the data layout for the no-connection layout and shows the
     * message there.
     */
    override fun showCourseTitle(message: String) {
        ll_data_present.visibility = View.GONE
        ll_no_connection.visibility = View.VISIBLE
        tv_no_connection_msg.text = message
    }


    private var listener: OnFragmentInteractionListener? = null
    /**
     * Stays -1 until onViewReady reads it from the arguments, so any presenter call before then
     * receives -1.
     */
    private var courseId = -1

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for request code 6009 is handled. The double-bang operators
        // throw if the intent or its string extra is missing, and the amount falls back to 0 when
        // absent.
        if(requestCode == 6009 && resultCode == Activity.RESULT_OK){
            presenter.showPurchaseDetails(courseId, data!!.getStringExtra("PARAM_RAZORPAY_ID")!!, data.getLongExtra("PARAM_AMOUNT", 0L))
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must implement the interface; attaching to any other context fails
        // immediately with a RuntimeException.
        if (context is OnFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException(context.toString() + " must implement OnFragmentInteractionListener")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val vg = inflater.inflate(R.layout.fragment_online_overview, container, false)
        // Binding and injection run here, before the view is returned, so presenter and the bound
        // views exist by the time onViewReady and onLayoutReady run.
        initViews(vg)
        return vg
    }

    override fun onDestroy() {
        // Detaches the presenter before the base class tears down, so late presenter callbacks are
        // not delivered into a destroyed fragment.
        presenter.onDetach()
        super.onDestroy()
    }

    override fun showPurchaseComplete() {

        // Depends on the text bindOverview last put in tv_share_status. An exact case-insensitive
        // match on "imported" picks the imported event; empty or any other text logs "Course
        // purchased".
        if (!TextUtils.isEmpty(tv_share_status.text)) {
            if (tv_share_status.text.toString().equals("imported", true)) {
                AppConstants.logCleverTapEvent(requireContext(), "Imported course purchased")
            } else {
                AppConstants.logCleverTapEvent(requireContext(), "Course purchased")
            }
        } else {
            AppConstants.logCleverTapEvent(requireContext(), "Course purchased")
        }

        listener?.onCoursePurchased()
    }

    companion object {


        /**
         * Only the course id is stored in the arguments. onViewReady reads it back under the same
         * key.
         */
        fun newInstance(courseId: Int, review: Boolean): OnlineOverviewFragment {
            val fragment = OnlineOverviewFragment()
            val args = Bundle()
            args.putInt("PARAM_COURSE_ID", courseId)
            fragment.arguments = args
            return fragment
        }

        // what the fragment's listeners read and call
        fun getCourseId(fragment: OnlineOverviewFragment): Int = fragment.courseId

        /**
         * Returns null until bindOverview has taken a path that builds a price breakup or resale
         * pricing sheet.
         */
        fun getBottomSheet(fragment: OnlineOverviewFragment): BottomSheetDialog? = fragment.bottomSheet

        fun getListener(fragment: OnlineOverviewFragment): OnFragmentInteractionListener? = fragment.listener

        fun downloadReceiptFor(fragment: OnlineOverviewFragment, downloadUrl: String?) = fragment.downloadReceipt(downloadUrl)
    }

    /**
     * Delegates to the base class overload with false as the second argument.
     */
    fun showMessage(message: String) = showMessage(message, false)

    /**
     * The order matters. Views are bound and dependencies injected before the presenter attaches,
     * and onViewReady follows from onViewCreated, once, so courseId is set before the listener is told.
     */
    fun initViews(view: View) {
        // The unbinder is handed to the base class before injection; the presenter then attaches
        // to this view last.
        setUnbinder(ButterKnife.bind(this, view))
        createComponent().injectOnlineOverviewFragment(this)
        presenter.setView(this)
    }

    override fun onViewReady(view: View) {
        // arguments!! throws if the fragment was not created through newInstance. getInt yields 0
        // if the key is absent.
        courseId = arguments!!.getInt("PARAM_COURSE_ID")
        // Throws if no listener was attached in onAttach.
        listener!!.onCourseIdReady()
    }


    override fun bindOverview(overViewModel: GetOverviewModel.OverViewModel?) {
        ll_data_present.visibility = View.VISIBLE
        ll_no_connection.visibility = View.GONE

        // overViewModel!! makes a null model throw here, before any section is filled. The
        // placeholder drawable covers a missing thumbnail.
        ViewUtils.loadImage(iv_course_cover, overViewModel!!.overViewCourseModel?.details?.thumbnail, R.drawable.course_placeholder)

        // With a thumbnail the cover overlay is removed. Without one, the course name is written
        // on the cover instead.
        if (!TextUtils.isEmpty(overViewModel.overViewCourseModel?.details?.thumbnail))
            layout_iv_cover.foreground = null
        else tv_cover_course_name.text = overViewModel.overViewCourseModel?.details?.name

        tv_course_name.text = overViewModel.overViewCourseModel?.details?.name

        // The share row is shown and wired only when a share URL is present.
        if (TextUtils.isEmpty(overViewModel.overViewCourseModel?.details?.shareUrl)) {
            ll_share_course.visibility = View.GONE
        } else {
            ll_share_course.visibility = View.VISIBLE
            ll_share_course.setOnClickListener (ShareCourseClickListener(this, overViewModel))

        }

        val strip = overViewModel.overViewCourseModel?.details?.strip

        // A null strip hides the label. A "published" value, in any case, also hides it. Any other
        // value is shown as text with its own background colour.
        if (strip == null) {
            tv_strip.visibility = View.GONE
        } else {

            // When strip.value is null this block is skipped, so tv_strip keeps whatever
            // visibility it already had.
            strip.value?.let { value ->
                if (value.equals("published", true))
                    tv_strip.visibility = View.GONE
                else {
                    tv_strip.visibility = View.VISIBLE
                    tv_strip.text = value
                    // Color.parseColor throws on text it cannot parse. The error is logged and the
                    // strip stays visible with its previous background.
                    try {
                        tv_strip.setBackgroundColor(Color.parseColor(strip.color))
                    } catch (e: Exception) {
                        ErrorLogger.log(e)
                    }

                }
            }
        }

        if (TextUtils.isEmpty(overViewModel.overViewCourseModel?.details?.shareStatus)) {
            tv_share_status.visibility = View.GONE
        } else {
            tv_share_status.visibility = View.VISIBLE
            tv_share_status.text = overViewModel.overViewCourseModel?.details?.shareStatus
        }
        val courseExpiresAt = overViewModel.overViewCourseModel?.details?.courseExpiresAt
        // An expiry date takes priority over duration. It is reformatted from the GMT pattern to
        // the day-month-year pattern held in string resources.
        if (TextUtils.isEmpty(courseExpiresAt)) {
            tv_timings_label.text = "Duration: "
            tv_timings.text = overViewModel.overViewCourseModel?.details?.duration
        } else {
            tv_timings_label.text = "Expires At: "
            tv_timings.text = CommonUtils.reformatIstDate(courseExpiresAt, getString(R.string.date_format_Z_gmt), getString(R.string.date_format_date_month_year))
        }

        tv_course_desc.text = overViewModel.overViewCourseModel?.details?.description
        if (TextUtils.isEmpty(overViewModel.overViewCourseModel?.details?.description)) {
            tv_course_desc.visibility = View.GONE
            tv_read_more.visibility = View.GONE
        } else {
            tv_course_desc.visibility = View.VISIBLE
            // The read-more link appears only when the description view has trimmed its text below
            // the original length. Its label follows the view's current collapsed state.
            if (tv_course_desc.trimLength < tv_course_desc.originalLength)
                tv_read_more.visibility = View.VISIBLE
            else
                tv_read_more.visibility = View.GONE

            if (tv_course_desc.isCollapsed)
                tv_read_more.text = "Read More"
            else
                tv_read_more.text = "Read Less"
            tv_read_more.setOnClickListener(ReadMoreClickListener(this))
        }

        ll_resources.setOnClickListener (FragmentInteractionClickListener(this))
        // A null count is printed as the text "null" by String.format. For example, 12 videos
        // gives "12" and "Videos" on two lines.
        tv_num_videos.text = String.format("%d\nVideos", overViewModel.overViewCourseModel?.resources?.videos)
        tv_num_files.text = String.format("%d\nFiles", overViewModel.overViewCourseModel?.resources?.files)
        tv_num_tests.text = String.format("%d\nTests", overViewModel.overViewCourseModel?.resources?.tests)

        if (overViewModel.overViewCourseModel?.createdBy == null) {
            ll_faculty_label.visibility = View.GONE
            ll_faculty.visibility = View.GONE
        } else {
            ll_faculty_label.visibility = View.VISIBLE
            ll_faculty.visibility = View.VISIBLE
            tv_faculty_name.text = overViewModel.overViewCourseModel?.createdBy?.name
            tv_coaching_name.text = overViewModel.overViewCourseModel?.createdBy?.institute
            tv_faculty_mobile.text = overViewModel.overViewCourseModel?.createdBy?.phoneNumber

            tv_faculty_mobile.setOnClickListener(ResellerCallClickListener(this, overViewModel))
            // The permissions link needs a non-null list with at least one entry; an empty list
            // hides it.
            if (overViewModel.overViewCourseModel?.createdBy?.sharedPermissions != null && overViewModel.overViewCourseModel?.createdBy?.sharedPermissions?.size!! >= 1) {
                tv_view_permissions.visibility = View.VISIBLE
                tv_view_permissions.setOnClickListener(ResellPermissionsClickListener(this, overViewModel))
            } else
                tv_view_permissions.visibility = View.GONE
        }


        // leaving this block early still continues with the sections below it
        run priceDetails@{
            // A null priceDetails hides both price layouts. The bottom button is then hidden
            // further down as well.
            if (overViewModel.overViewCourseModel?.priceDetails == null) {
                ll_un_purchased.visibility = View.GONE
                ll_price_preview.visibility = View.GONE
            } else {

                // isPreview equal to NO means the unpurchased layout. Any other value, including
                // unknown ones, goes to the preview branch below.
                if (overViewModel.overViewCourseModel?.priceDetails!!.isPreview == AppConstants.STATUS.NO.value) {

                    ll_un_purchased.visibility = View.VISIBLE
                    ll_price_preview.visibility = View.GONE

                    // With %.2f a null price prints "null", so each line can show partial data.
                    tv_price.text = String.format("%s%.2f", (getString(R.string.rupee_symbol)), overViewModel.overViewCourseModel?.priceDetails!!.coursePrice)
                    tv_discount.text = String.format("-%s%.2f", (getString(R.string.rupee_symbol)), overViewModel.overViewCourseModel?.priceDetails!!.discount)
                    tv_internet_handling_charges.text = String.format("%s%.2f", (getString(R.string.rupee_symbol)), overViewModel.overViewCourseModel?.priceDetails!!.handlingCharges)

                    // The final price is coursePrice plus handlingCharges minus discount. For
                    // example, 500.00 + 20.00 − 50.00 shows 470.00. If any of the three is null,
                    // tv_final_price keeps its previous text.
                    if (overViewModel.overViewCourseModel?.priceDetails!!.coursePrice != null && overViewModel.overViewCourseModel?.priceDetails!!.handlingCharges != null && overViewModel.overViewCourseModel?.priceDetails!!.discount != null) {
                        tv_final_price.text = String.format("%s%.2f", (getString(R.string.rupee_symbol)), overViewModel.overViewCourseModel?.priceDetails!!.coursePrice!!
                                .plus(overViewModel.overViewCourseModel?.priceDetails!!.handlingCharges!!)
                                .minus(overViewModel.overViewCourseModel?.priceDetails!!.discount!!))
                    }


                    val tncUrl = overViewModel.overViewCourseModel?.details?.tncUrl
                    if (TextUtils.isEmpty(tncUrl)) {
                        tv_t_c.visibility = View.GONE
                    } else {
                        tv_t_c.visibility = View.VISIBLE

                        try {
                            val ss = SpannableString(getString(R.string.video_store_t_c))
                            // The link span covers fixed character offsets 45 to 68 of the string
                            // resource. If the resource text is shorter, setSpan throws and the
                            // catch only logs it, leaving the previous text.
                            ss.setSpan(OpenTncStoreSpan(this, overViewModel), 45, 69, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            tv_t_c.text = ss
                            tv_t_c.movementMethod = LinkMovementMethod.getInstance()
                            tv_t_c.highlightColor = Color.TRANSPARENT
                        } catch (e: Exception) {
                            ErrorLogger.log(e)
                        }

                    }


                    // A price breakup wins over resale pricing, so only one bottom sheet is built
                    // per bind. Its opener is wired to the link.
                    if (overViewModel.overViewCourseModel?.priceDetails!!.priceBreakup != null) {
                        tv_resale_pricing.visibility = View.VISIBLE
                        tv_resale_pricing.text = "Pricing Breakup"

                        showPriceBreakup(overViewModel.overViewCourseModel?.priceDetails!!.priceBreakup!!)

                        tv_resale_pricing.setOnClickListener(OpenSecondDialogOnClickListener(this))

                    } else if (overViewModel.overViewCourseModel?.priceDetails!!.resalePricing != null) {
                        tv_resale_pricing.visibility = View.VISIBLE
                        tv_resale_pricing.text = "Resale Pricing"
                        showResalePricing(overViewModel.overViewCourseModel?.priceDetails!!.resalePricing!!)

                        tv_resale_pricing.setOnClickListener(OpenThirdDialogOnClickListener(this))
                    } else {
                        tv_resale_pricing.visibility = View.GONE
                    }

                } else {

                    // In preview mode, missing resalePricing or missing isPriceDetails falls back
                    // to the unpurchased layout. That layout uses TncStoreSpan and different
                    // dialog openers.
                    if (overViewModel.overViewCourseModel?.priceDetails!!.resalePricing == null || overViewModel.overViewCourseModel?.priceDetails!!.isPriceDetails == null) {

                        ll_un_purchased.visibility = View.VISIBLE
                        ll_price_preview.visibility = View.GONE

                        tv_price.text = String.format("%s%.2f", (getString(R.string.rupee_symbol)), overViewModel.overViewCourseModel?.priceDetails!!.coursePrice)
                        tv_discount.text = String.format("-%s%.2f", (getString(R.string.rupee_symbol)), overViewModel.overViewCourseModel?.priceDetails!!.discount)
                        tv_internet_handling_charges.text = String.format("%s%.2f", (getString(R.string.rupee_symbol)), overViewModel.overViewCourseModel?.priceDetails!!.handlingCharges)

                        if (overViewModel.overViewCourseModel?.priceDetails!!.coursePrice != null && overViewModel.overViewCourseModel?.priceDetails!!.handlingCharges != null && overViewModel.overViewCourseModel?.priceDetails!!.discount != null) {
                            tv_final_price.text = String.format("%s%.2f", (getString(R.string.rupee_symbol)), overViewModel.overViewCourseModel?.priceDetails!!.coursePrice!!
                                    .plus(overViewModel.overViewCourseModel?.priceDetails!!.handlingCharges!!)
                                    .minus(overViewModel.overViewCourseModel?.priceDetails!!.discount!!))
                        }


                        val tncUrl = overViewModel.overViewCourseModel?.details?.tncUrl
                        if (TextUtils.isEmpty(tncUrl)) {
                            tv_t_c.visibility = View.GONE
                        } else {
                            tv_t_c.visibility = View.VISIBLE

                            try {
                                val ss = SpannableString(getString(R.string.video_store_t_c))
                                ss.setSpan(TncStoreSpan(this, overViewModel), 45, 69, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                tv_t_c.text = ss
                                tv_t_c.movementMethod = LinkMovementMethod.getInstance()
                                tv_t_c.highlightColor = Color.TRANSPARENT
                            } catch (e: Exception) {
                                ErrorLogger.log(e)
                            }

                        }

                        if (overViewModel.overViewCourseModel?.priceDetails!!.priceBreakup != null) {
                            tv_resale_pricing.visibility = View.VISIBLE
                            tv_resale_pricing.text = "Pricing Breakup"

                            showPriceBreakup(overViewModel.overViewCourseModel?.priceDetails!!.priceBreakup!!)

                            tv_resale_pricing.setOnClickListener (OpenFourthDialogOnClickListener(this))

                        } else if (overViewModel.overViewCourseModel?.priceDetails!!.resalePricing != null) {
                            tv_resale_pricing.visibility = View.VISIBLE
                            tv_resale_pricing.text = "Resale Pricing"
                            showResalePricing(overViewModel.overViewCourseModel?.priceDetails!!.resalePricing!!)

                            tv_resale_pricing.setOnClickListener (OpenDialogOnClickListener(this))
                        } else {
                            tv_resale_pricing.visibility = View.GONE
                        }
                        // Leaves only the priceDetails block, so the bottom button, payment
                        // summary, alert and chat sections still run.
                        return@priceDetails
                    }

                    // Real preview data: this shows the resale preview with the minimum value and
                    // the share percentage.
                    ll_price_preview.visibility = View.VISIBLE
                    ll_un_purchased.visibility = View.GONE

                    tv_min_course_value.text = String.format("%s%s", (getString(R.string.rupee_symbol)), overViewModel.overViewCourseModel?.priceDetails!!.resalePricing!!.minPrice)
                    // "%%" prints a literal percent sign, so a share of 30 shows as "30%".
                    tv_percent_resale_share.text = String.format("%s%%", overViewModel.overViewCourseModel?.priceDetails!!.resalePricing!!.priceShare)
                    tv_description.text = overViewModel.overViewCourseModel?.priceDetails!!.resalePricing!!.description

                    // The checkbox text and its link are set only when priceDetails has its own
                    // terms URL; otherwise the checkbox keeps its earlier text.
                    if (!TextUtils.isEmpty(overViewModel.overViewCourseModel?.priceDetails!!.tncUrl)) {
                        try {
                            val ss = SpannableString(getString(R.string.t_c_generic_text))
                            ss.setSpan(TncPriceDetailsSpan(this, overViewModel), 30, 50, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            cb_resale_t_c.text = ss
                            cb_resale_t_c.movementMethod = LinkMovementMethod.getInstance()
                            cb_resale_t_c.highlightColor = Color.TRANSPARENT
                        } catch (e: Exception) {
                            ErrorLogger.log(e)
                        }

                    }

                    // The resale price row needs isPriceDetails to equal YES exactly. Null or any
                    // other value hides it and ends the block.
                    if (overViewModel.overViewCourseModel?.priceDetails!!.isPriceDetails == null || overViewModel.overViewCourseModel?.priceDetails!!.isPriceDetails != AppConstants.STATUS.YES.value) {
                        ll_resale_price.visibility = View.GONE
                        return@priceDetails
                    }

                    ll_resale_price.visibility = View.VISIBLE

                    // Both coursePrice and discount must be present, otherwise the row is hidden
                    // again even though isPriceDetails was YES.
                    if (overViewModel.overViewCourseModel?.priceDetails!!.coursePrice == null || overViewModel.overViewCourseModel?.priceDetails!!.discount == null) {
                        ll_resale_price.visibility = View.GONE
                        return@priceDetails
                    }

                    tv_price_resale.text = String.format("%s%.2f", (getString(R.string.rupee_symbol)), overViewModel.overViewCourseModel?.priceDetails!!.coursePrice)
                    tv_discount_resale.text = String.format("%s%.2f", (getString(R.string.rupee_symbol)), overViewModel.overViewCourseModel?.priceDetails!!.discount)

                }
            }
        }

        // The bottom button appears only in preview mode with YES. An unknown isPreview value
        // takes the preview price path above but still hides the button.
        if(overViewModel.overViewCourseModel?.priceDetails!= null &&  overViewModel.overViewCourseModel?.priceDetails!!.isPreview == AppConstants.STATUS.YES.value) {

            ll_bottom_btn.visibility = View.VISIBLE
            // A payable amount of zero or less turns the button into a free add-to-course action
            // instead of a payment.
            if(overViewModel.overViewCourseModel?.priceDetails!!.totalPayableAmount <= 0)
            {
                btn_bottom.text = "Add to my Course"
                btn_bottom.setOnClickListener(ResaleTncCheckClickListener(this))
            }
            else
            {
                val totalPayableAmount = overViewModel.overViewCourseModel?.priceDetails!!.totalPayableAmount
                // The host receives the raw amount on every bind, before any division.
                listener!!.onPayAmount(totalPayableAmount)

                // The amount is divided by 100.0 for display only. For example, 49900 shows as
                // "Buy now for ₹499.00/-", while BuyNowClickListener gets the raw 49900.
                btn_bottom.text = String.format("Buy now for %s%.2f/-", getString(R.string.rupee_symbol), totalPayableAmount.div(100.0))
                btn_bottom.setOnClickListener(BuyNowClickListener(this, totalPayableAmount))
            }
        }
        else
            ll_bottom_btn.visibility = View.GONE

        // payment summary
        if (overViewModel.overViewCourseModel?.paymentSummary == null) {
            ll_payment_summary.visibility = View.GONE
        } else {
            ll_payment_summary.visibility = View.VISIBLE
            // The amount is appended with toString, so it is not formatted to two decimals the way
            // the price fields are.
            tv_amount_paid.text = String.format("%s", getString(R.string.rupee_symbol)) + overViewModel.overViewCourseModel!!.paymentSummary!!.amount.toString()
            // The purchase date is set only when a receipt date exists; otherwise the view keeps
            // its previous text.
            if (!TextUtils.isEmpty(overViewModel.overViewCourseModel?.paymentSummary!!.receiptDate)) {

                tv_date_purchased.text = CommonUtils.reformatIstDate(overViewModel.overViewCourseModel?.paymentSummary!!.receiptDate, getString(R.string.date_format_Z_gmt), getString(R.string.date_format_date_month_year))
            }

            // The receipt row is wired even without a receipt date. downloadReceipt later handles
            // an empty download URL.
            ll_download_receipt.setOnClickListener(ReceiptClickListener(this, overViewModel))
        }

        if (TextUtils.isEmpty(overViewModel.overViewCourseModel?.alert)) {
            ll_alert.visibility = View.GONE
        } else {
            ll_alert.visibility = View.VISIBLE
            tv_alert.text = overViewModel.overViewCourseModel!!.alert
        }

        if (overViewModel.overViewCourseModel?.chatUser == null) {
            ll_chat.visibility = View.GONE
        } else {
            ll_chat.visibility = View.VISIBLE
            // chatUser is passed non-null into the listener. The chat permission result on request
            // code 1 re-clicks this view.
            tv_chat.setOnClickListener(ChatWithUserClickListener(this, overViewModel.overViewCourseModel?.chatUser!!))
        }
    }

    fun showResalePricing(resalePricingModel: ResalePricingModel) {

        // Replaces any earlier sheet. activity!! throws if the fragment is detached, and the sheet
        // is only built here, not shown.
        bottomSheet = BottomSheetDialog(activity!!)

        // Inflated with no parent, so the layout's root layout params are not applied until
        // setContentView attaches it.
        val parentView = layoutInflater.inflate(R.layout.layout_bottom_sheet_resale_pricing, null)

        parentView.findViewById<TextView>(R.id.tv_price).text = String.format("%s %s/-", resources.getString(R.string.rupee_symbol),resalePricingModel.minPrice)
        // Reuses the sheet's discount field to show the share as a percentage. For example, a
        // share of 30 becomes "₹ 30%".
        parentView.findViewById<TextView>(R.id.tv_discount).text = String.format("%s %s%%", resources.getString(R.string.rupee_symbol), resalePricingModel.priceShare)
        parentView.findViewById<TextView>(R.id.tv_discount_price_info).text = resalePricingModel.description
        parentView.findViewById<TextView>(R.id.btn_done).setOnClickListener(DismissSecondDialogClickListener(this))

        bottomSheet?.setContentView(parentView)
    }

    fun showPriceBreakup(priceBreakupModel: PriceBreakupModel) {

        // Like showResalePricing, this overwrites bottomSheet. A price breakup and resale pricing
        // are never both built in one bind.
        bottomSheet = BottomSheetDialog(activity!!)

        val parentView = layoutInflater.inflate(R.layout.layout_bottom_sheet_pricing_breakup, null)

        parentView.findViewById<TextView>(R.id.tv_selling_price).text = String.format("%s %s/-", resources.getString(R.string.rupee_symbol),priceBreakupModel.sellingPrice)
        parentView.findViewById<TextView>(R.id.tv_your_share).text = String.format("%s %s/-", resources.getString(R.string.rupee_symbol), priceBreakupModel.yourShare)
        parentView.findViewById<TextView>(R.id.tv_owner_share).text = String.format("%s %s/-", resources.getString(R.string.rupee_symbol), priceBreakupModel.ownerShare)
        parentView.findViewById<TextView>(R.id.tv_internet_handling_charges).text = String.format("%s %s/-", resources.getString(R.string.rupee_symbol),priceBreakupModel.handlingCharges)

        parentView.findViewById<TextView>(R.id.btn_done).setOnClickListener(DismissDialogClickListener(this))

        bottomSheet?.setContentView(parentView)
    }

    override fun onPermissionGranted(requestCode: Int, granted: Boolean) {
        // The two request codes are checked independently. A granted result replays the original
        // click, so the same handler runs again with permission in place.
        if(requestCode == 1){
            if(!granted)
                showMessage("Camera and Storage permission required for Chat functionality !!")
            else {
                tv_chat.performClick()
            }
        }

        if(requestCode == 69){
            if(!granted)
                showMessage("Storage permission required for downloading receipt !!")
            else {
                // Code 69 is the code downloadReceipt requests with. Re-clicking the receipt row
                // goes back through its listener into downloadReceipt.
                ll_download_receipt.performClick()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The host activity gets this contract through onAttach. onPayAmount receives the raw payable
     * amount that bindOverview later divides by 100 for display.
     */
    interface OnFragmentInteractionListener {
        fun onAddToCourse()
        fun onCoursePurchased()
        fun onPayAmount(amount : Long)
        fun onCourseIdReady()
        fun onOverviewShown()
    }


    fun downloadReceipt(downloadUrl: String?) {
        // An empty or null URL only shows a message; no permission is requested.
        if (TextUtils.isEmpty(downloadUrl)) {
            showMessage("Receipt not generated yet!!")
        } else {
            // With storage permission, the URL is passed to the download service inside a nested
            // bundle under "param_bundle". The user is then told to watch the notification.
            if (hasPermission("android.permission.WRITE_EXTERNAL_STORAGE")) {
                val bundle = Bundle()
                bundle.putString("param_download_url", downloadUrl)
                requireContext().startService(Intent(requireContext(), DownloadPaymentReceiptService::class.java).putExtra("param_bundle", bundle))
                showMessage("Receipt is being downloaded!!\nCheck notification")
            } else
                requestPermissions(69, *presenter.getPermissions("android.permission.WRITE_EXTERNAL_STORAGE"))
        }
    }
}
