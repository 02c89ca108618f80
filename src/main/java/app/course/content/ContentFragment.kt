/*
 * Shows one folder of a course's content as a list, loaded page by page through the injected
 * presenter into a ContentAdapter, with pull-to-refresh, scroll paging and search. Taps on items
 * are checked against one lock rule, open only when the course is free or the item is not marked
 * locked, and then go to a document viewer, a video player, a test or its stats; otherwise a buy
 * sheet appears. The host activity must implement ContentFragmentListener, which supplies the
 * price and handles payment. Results from payment and test screens come back through
 * onActivityResult and either reload the list or ask the presenter for a content page.
 */
package app.course.content

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import butterknife.ButterKnife
import co.april2019.thc.R
import co.valmera.app.data.model.videostore.content.ContentBaseModel
import co.valmera.app.data.model.videostore.content.GetBatchContentModel
import co.valmera.app.ui.common.jwplayer.JWPlayerActivity
import co.valmera.app.ui.common.pdfview.PdfViewerActivity
import co.valmera.app.ui.common.utils.CommonOnlinePayActivity
import co.valmera.app.ui.common.videostore.teststats.StoreTestStatsActivity
import co.valmera.app.ui.student.cms.instructions.InstructionsActivity
import co.valmera.app.ui.student.cms.web.CMSWebviewActivity
import co.valmera.app.ui.tutor.batchdetails.resources.playvideo.PlayVideoActivity
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.constants.AppConstants
import app.constants.AppConstants.ONLINE_CONTENT_TYPE
import app.constants.AppConstants.STATUS
import app.constants.AppHelper.VIDEO_TYPE
import app.constants.CommonUtils
import app.constants.ViewUtils
import app.home.ui.BaseFragment
import kotlinx.android.synthetic.main.fragment_content.*
import java.util.Timer
import javax.inject.Inject

class ContentFragment : BaseFragment(), BatchContentView, ContentAdapter.ContentListener {

    /**
     * Injected in initView, which also hands this fragment to the presenter as its view, so every
     * later use relies on initView having run first.
     */
    @Inject
    lateinit var presenter: BatchContentPresenter<BatchContentView>

    /**
     * Set in onAttach and cleared in onDestroy; the many listener!! calls throw if they run
     * outside that window.
     */
    private var listener: ContentFragmentListener? = null
    private var adapter: ContentAdapter? = null
    /**
     * Replaced with a new Timer each time the view becomes ready.
     */
    internal var timer: Timer? = null
    /**
     * Stays null until onViewReady reads the arguments, so loadContent called earlier would throw
     * on folderId!!.
     */
    private var folderId: Int? = null
    /**
     * Recomputed from the listener's price in showContent and showPurchaseButton; true unlocks
     * every item whatever its own locked flag says.
     */
    private var isFree: Boolean = false
    /**
     * -1 means no course, and loadContent then sends null to the presenter instead of an id.
     */
    private var courseId = -1
    /**
     * Any callbacks posted to this handler are dropped in onDestroy.
     */
    val handler : Handler = Handler()

    /**
     * The host activity must implement this, or onAttach throws; price is divided by 100 before it
     * is shown.
     */
    interface ContentFragmentListener {
        fun startPayment(contentId: Int, price: Long, courseId: Int, title: String)
        fun onPurchaseDone()
        val price: Long
    }

    /**
     * Opens the item's URL in the document viewer under the same lock rule as a normal tap, and
     * shows the buy sheet for locked items.
     */
    override fun onContentLongClicked(contentBaseModel: ContentBaseModel) {
        if (isFree || contentBaseModel.locked != STATUS.YES.value) {
            if (presenter.isSynced) {
                AppConstants.logCleverTapEvent(context, "File click student")
            }
            startActivity(Intent(context, PdfViewerActivity::class.java)
                    .putExtra("PARAM_DOC_URL", contentBaseModel.url))
        } else {
            showBuyBottomSheet()
        }
    }

    companion object {
        /**
         * The keys written here are the ones onViewReady reads back; a fragment built without them
         * gets 0 from getInt, not the -1 default of courseId.
         */
        fun newInstance(folderId: Int, courseId: Int): ContentFragment {
            val args = Bundle()
            args.putInt("PARAM_FOLDER_ID", folderId)
            args.putInt("PARAM_COURSE_ID", courseId)
            val fragment = ContentFragment()
            fragment.arguments = args
            return fragment
        }
    }
    /**
     * Binding and injection happen here, before the view is returned, so the presenter exists by
     * the time onViewReady uses it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_content, container, false)
        initView(rootView)
        return rootView
    }

    override fun onViewReady(view: View?) {
        // arguments!! throws if the fragment was created without a Bundle.
        folderId = arguments!!.getInt("PARAM_FOLDER_ID")
        courseId = arguments!!.getInt("PARAM_COURSE_ID")
        // The list sits inside nested_scroll_view, so its own nested scrolling is turned off and
        // paging follows the outer scroll view's listener instead.
        ViewCompat.setNestedScrollingEnabled(rv_content, false)
        // The adapter starts empty; presenter.isReady is passed as hideAttempts and also selects
        // the tutor branches elsewhere.
        adapter = ContentAdapter(context!!, ArrayList(), this, hideAttempts = presenter.isReady)
        rv_content.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        rv_content.adapter = adapter
        nested_scroll_view.viewTreeObserver.addOnScrollChangedListener(ScrollPaginationListener(this))
        swipe_refresh_layout.setOnRefreshListener(SwipeRefreshListener(this))
        // Starts the first load with clear=true and turns touch off.
        onLayoutReady()
        if (presenter.isReady) {
            AppConstants.logEvent2(context, "Content click tutor")
        } else {
            if (presenter.isSynced) AppConstants.logCleverTapEvent(context, "Content click student")
        }
        layout_search.setOnClickListener (SearchExpandClickListener(this))
        timer = Timer()
        setupSearch()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ContentFragmentListener) {
            listener = context
        } else {
            throw RuntimeException("$context must implement ContentAdapter.ContentListener")
        }
    }

    /**
     * The order matters: ButterKnife binds the views, the component injects the presenter, and
     * only then can setView be called on it.
     */
    fun initView(view: View) {
        unbinder = ButterKnife.bind(this, view)
        createComponent().injectContentFragment(this)
        presenter.setView(this)
        setParentView(view as ViewGroup)
    }

    override fun onLayoutReady() {
        loadContent(true)
        setTouchDisabled(true)
    }

    /**
     * Builds a new dialog on every call; Buy goes to RetryClickListener with this fragment, and Go
     * back gets the dialog so it can dismiss it.
     */
    fun showBuyBottomSheet() {
        val buyDialog = BottomSheetDialog(context!!)

        val view = layoutInflater.inflate(R.layout.layout_bottom_sheet_video_course_buy, null)
        val buyBtn = view.findViewById<Button>(R.id.btn_purchase)
        val goBackBtn = view.findViewById<View>(R.id.btn_go_back)

        val price = listener!!.price
        // The price is held in hundredths: 49900 becomes 499.0 and prints as 499, and %.0f rounds
        // half up, so 49950 prints as 500.
        buyBtn.text = String.format("Buy now for %s%.0f/-", getString(R.string.rupee_symbol), price.toDouble() / 100)

        buyBtn.setOnClickListener(RetryClickListener(this))
        goBackBtn.setOnClickListener(ContentDismissClickListener(buyDialog))

        buyDialog.setContentView(view)
        buyDialog.show()
    }

    /**
     * clear=true empties both the adapter and the presenter's content before loading, so the
     * result replaces the list; false appends the next page.
     */
    fun loadContent(clear: Boolean) {
        if (clear) {
            adapter!!.clear()
            presenter.clearContent()
        }
        presenter.loadBatchContent(folderId!!, if (courseId != -1) courseId else null)
    }

    override fun showProgressDialog() {
        swipe_refresh_layout?.isRefreshing = true
    }

    /**
     * Replaces the list with the no-connection message and hides the other two state layouts.
     */
    override fun showError(message: String) {
        adapter?.clear()
        ll_top_video_view.visibility = View.GONE
        ll_no_content.visibility = View.GONE
        ll_no_connection.visibility = View.VISIBLE
        tv_no_connection_msg.text = message

    }

    override fun dismissDialog() {
        swipe_refresh_layout?.isRefreshing = false
    }

    override fun showContent(folderContent: GetBatchContentModel.BatchContentModel?) {
        // isFree is recomputed from the listener's price on every load (and when the price comes),
        // so a price of zero or below unlocks every item even if the item itself is marked locked.
        isFree = listener!!.price <= 0
        // A null model throws here; a null contentList adds nothing but still runs the empty check
        // below.
        if (folderContent!!.contentList != null)
            adapter!!.addContent(folderContent.contentList!!)

        // itemCount covers every page appended so far, so an empty later page keeps earlier items
        // on screen.
        if (adapter!!.itemCount < 1) {
            ll_no_content.visibility = View.VISIBLE
            ll_top_video_view.visibility = View.GONE
            ll_no_connection.visibility = View.GONE
            return
        }
        ll_no_content.visibility = View.GONE
        ll_no_connection.visibility = View.GONE
        // The video banner is hidden first and shown again only if the list just received contains
        // a VIDEO item; the first such item is used.
        ll_top_video_view.visibility = View.GONE
        for (content in folderContent.contentList.orEmpty()) {
            if (content.type == ONLINE_CONTENT_TYPE.VIDEO.value) {
                showTopVideo(content)
                break
            }
        }
        showPurchaseButton()
    }

    /**
     * Under the lock rule an open item goes to openVideo, while a locked one on a paid course
     * shows the buy sheet.
     */
    override fun onContentClicked(contentBaseModel: ContentBaseModel) {
        if (isFree || contentBaseModel.locked != STATUS.YES.value) {
            openVideo(contentBaseModel)
        } else {
            showBuyBottomSheet()
        }
    }

    /**
     * Logs a different event for tutors (isReady) and students, then picks a player by video type.
     */
    fun openVideo(contentBaseModel: ContentBaseModel) {
        if (presenter.isReady) {
            AppConstants.logEvent2(context, "Video Clicked")
        } else {
            AppConstants.logCleverTapEvent(context, "Video Clicked")
        }
        if (presenter.isSynced) {
            AppConstants.logCleverTapEvent(context, "Video play student")
        }
        // YouTube items pass only the id that CommonUtils extracts from the URL.
        if (contentBaseModel.videoType.equals(VIDEO_TYPE.YOUTUBE.type)) {
            startActivity(Intent(context, PlayVideoActivity::class.java)
                    .putExtra("param_video_id", CommonUtils.extractYoutubeId(contentBaseModel.url)))
        } else {
            // With an empty URL the player gets only the video key and metadata; otherwise the URL
            // is added as well.
            if (TextUtils.isEmpty(contentBaseModel.url)) {
                startActivity(Intent(context, JWPlayerActivity::class.java)
                        .putExtra("PARAM_KEY", contentBaseModel.vidKey)
                        .putExtra("PARAM_TITLE", contentBaseModel.name)
                        .putExtra("PARAM_DESC", contentBaseModel.description)
                        .putExtra("PARAM_THUMBNAIL", contentBaseModel.thumbnailUrl)
                        .putExtra("PARAM_WATERMARK_LOGO", contentBaseModel.watermarkUrl))
            } else {
                startActivity(Intent(context, JWPlayerActivity::class.java)
                        .putExtra("PARAM_URL", contentBaseModel.url)
                        .putExtra("PARAM_KEY", contentBaseModel.vidKey)
                        .putExtra("PARAM_TITLE", contentBaseModel.name)
                        .putExtra("PARAM_DESC", contentBaseModel.description)
                        .putExtra("PARAM_THUMBNAIL", contentBaseModel.thumbnailUrl)
                        .putExtra("PARAM_WATERMARK_LOGO", contentBaseModel.watermarkUrl))
            }
        }
    }

    /**
     * Tests flagged isTest open directly without the lock rule. Otherwise, with totalAttempts -1 a
     * missing score opens the test and a present score opens the stats. With a limit, for example
     * 3 allowed and 1 remaining, the test counts as attempted, so tutors open the test and
     * students see stats; 3 remaining opens the test.
     */
    override fun onContentSelected(contentBaseModel: ContentBaseModel, isTest: Boolean) {
        if (isTest) {
            openTest(contentBaseModel)
        } else {
            if (isFree || contentBaseModel.locked != STATUS.YES.value) {
                if (contentBaseModel.totalAttempts == -1) {
                    if (contentBaseModel.scoredMarks == null) {
                        openTest(contentBaseModel)
                    } else {
                        openTestStats(contentBaseModel)
                    }
                } else {
                    if (contentBaseModel.numberOfAttemptsRemaining < contentBaseModel.totalAttempts) {
                        if (presenter.isReady) {
                            openTest(contentBaseModel)
                        } else {
                            openTestStats(contentBaseModel)
                        }
                    } else {
                        openTest(contentBaseModel)
                    }
                }
            } else {
                showBuyBottomSheet()
            }
        }
    }

    /**
     * The stats screen gets the course id along with the item's test id, content id and name.
     */
    fun openTestStats(contentBaseModel: ContentBaseModel) {
        startActivity(Intent(context, StoreTestStatsActivity::class.java)
                .putExtra("PARAM_COURSE_ID", courseId)
                .putExtra("PARAM_BATCH_TEST_ID", contentBaseModel.testId)
                .putExtra("PARAM_CONTENT_ID", contentBaseModel.id)
                .putExtra("PARAM_TEST_NAME", contentBaseModel.name))
    }

    /**
     * Native tests go to the instructions screen with the test id and CMS token under request code
     * 69, and other tests go to a web view with their URL under code 70.
     */
    fun openTest(contentBaseModel: ContentBaseModel) {
        if (presenter.isSynced) {
            AppConstants.logCleverTapEvent(context, "Test attempted OB")
        }
        if (contentBaseModel.isTestNative == STATUS.YES.value) {
            startActivityForResult(Intent(context, InstructionsActivity::class.java)
                    .putExtra("PARAM_TEST_ID", contentBaseModel.testId)
                    .putExtra("PARAM_CMS_ACT", contentBaseModel.cmsAccessToken), 69)
        } else {
            startActivityForResult(Intent(context, CMSWebviewActivity::class.java)
                    .putExtra("PARAM_CMS_URL", contentBaseModel.testUrl), 70)
        }
    }

    /**
     * Passes the item's id and name with the current price to the host; a null name throws.
     */
    override fun onReAttemptClicked(contentBaseModel: ContentBaseModel) {
        listener!!.startPayment(contentBaseModel.id, listener!!.price, courseId, contentBaseModel.name!!)
    }

    fun showPurchaseButton() {
        // The price may come after the content (the overview loads it), so the lock rule follows it.
        isFree = listener!!.price <= 0
        // With a price of zero or below the button is hidden, matching isFree being true.
        if (listener!!.price > 0) {
            ll_purchase.visibility = View.VISIBLE
            val price = listener!!.price
            btn_purchase.text = String.format("Buy now for %s%.0f/-", getString(R.string.rupee_symbol), price.toDouble() / 100)
            btn_purchase.setOnClickListener(RetryButtonClickListener(this))
        } else {
            ll_purchase.visibility = View.GONE
        }

    }

    /**
     * The result comes back as request code 6009; the course id is sent as a string, labelled
     * courseId.
     */
    fun startPurchase() {
        AppConstants.logCleverTapEvent(context, "Buy now click student")
        val i = Intent(context, CommonOnlinePayActivity::class.java)
        startActivityForResult(i.putExtra("PARAM_AMOUNT", listener!!.price).putExtra("PARAM_ID", courseId.toString())
                .putExtra("PARAM_ID_LABEL", "courseId"), 6009)
    }

    /**
     * Fills the banner from the given item; the description view is hidden when the text is empty.
     */
    fun showTopVideo(contentBaseModel: ContentBaseModel) {
        ll_top_video_view.visibility = View.VISIBLE
        ViewUtils.loadImage(iv_thumbnail, contentBaseModel.thumbnailUrl, R.drawable.course_placeholder)
        tv_title.text = contentBaseModel.name
        tv_description.text = contentBaseModel.description
        if (!TextUtils.isEmpty(contentBaseModel.description)) {
            tv_description.visibility = View.VISIBLE
        } else {
            tv_description.visibility = View.GONE
        }

        // Read More shows only when the description view reports a trimmed length below the full
        // length, and its label follows the collapsed state.
        if (tv_description.trimLength < tv_description.originalLength) {
            tv_read_more.visibility = View.VISIBLE
        } else {
            tv_read_more.visibility = View.GONE
        }
        tv_read_more.text = if (tv_description.isCollapsed) "Read More" else "Read Less"
        tv_read_more.setOnClickListener(ReadMoreClickListener(this))

        // An open video gets a play action on this item; otherwise the banner button says Buy
        // Course and uses ReloadClickListener.
        if (isFree || contentBaseModel.locked == STATUS.NO.value) {
            iv_play.visibility = View.VISIBLE
            tv_play_buy.text = "Play Video"
            ll_play_buy.setOnClickListener(ContentItemClickListener(this, contentBaseModel))
        } else {
            iv_play.visibility = View.GONE
            tv_play_buy.text = "Buy Course"
            ll_play_buy.setOnClickListener(ReloadClickListener(this))
        }
    }

    /**
     * A successful 6009 payment sends the returned order id and amount to the presenter. Codes 69
     * and 70 reload the list whatever the result code, and a successful 6008 calls refreshContent.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 6009 && resultCode == Activity.RESULT_OK) {
            // A missing Intent or order id extra throws here; a missing amount becomes 0.
            val orderId = data!!.getStringExtra("PARAM_RAZORPAY_ID")!!
            val amount = data.getLongExtra("PARAM_AMOUNT", 0)

            presenter.fetchContentPage(courseId, orderId, amount)
        } else if (requestCode == 69 || requestCode == 70) {
            loadContent(true)
        } else if (requestCode == 6008 && resultCode == Activity.RESULT_OK) {
            refreshContent()
        }

    }

    /**
     * Tells the host the purchase is done before logging the event.
     */
    override fun refreshContent() {
        listener!!.onPurchaseDone()
        AppConstants.logCleverTapEvent(context, "Course purchased")
    }

    /**
     * Sets the search plate background to white and gives the open, close and query listeners this
     * fragment.
     */
    private fun setupSearch() {
        search_view.findViewById<View>(R.id.search_plate).setBackgroundColor(resources.getColor(R.color.white))
        search_view.setOnSearchClickListener(SearchOpenClickListener(this))
        search_view.setOnCloseListener(SearchCloseListener(this))
        search_view.setOnQueryTextListener(SearchQueryListener(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Detaches the presenter, drops the host reference and clears pending handler callbacks before
     * the base class runs.
     */
    override fun onDestroy() {
        presenter.onDetach()
        listener = null
        handler?.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

}
