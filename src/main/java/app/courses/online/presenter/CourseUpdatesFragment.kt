/*
 * Shows a course's pending content updates: summary counts, the last-modified date, a list of
 * changed items and a button to accept them. setupAcceptButton both requests the updates and wires
 * the accept button. It runs when the view is ready, on swipe refresh and after acceptance through
 * showEmptyState. The presenter calls back showCourseUpdates, which picks the empty or main panel.
 * Taps on list items open the matching video, PDF, test or web screen, or go to the host
 * activity's FragmentListener.
 */
package app.courses.online.presenter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.constants.AppConstants
import app.constants.AppHelper
import app.constants.CommonUtils
import app.course.content.ContentAdapter
import app.home.ui.BaseFragment
import co.april2019.thc.R
import co.valmera.app.data.model.videostore.content.ContentBaseModel
import co.valmera.app.data.model.videostore.contentupdates.GetCourseUpdatesModel
import co.valmera.app.ui.common.jwplayer.JWPlayerActivity
import co.valmera.app.ui.common.pdfview.PdfViewerActivity
import co.valmera.app.ui.student.cms.instructions.InstructionsActivity
import co.valmera.app.ui.student.cms.web.CMSWebviewActivity
import co.valmera.app.ui.tutor.batchdetails.resources.playvideo.PlayVideoActivity
import javax.inject.Inject

class CourseUpdatesFragment : BaseFragment(), OnlineCoursesView, ContentAdapter.ContentListener {

    @Inject
    lateinit var presenter: CourseUpdatesPresenter<OnlineCoursesView>

    private var listener: FragmentListener? = null
    private var adapter: ContentAdapter? = null
    /**
     * -1 means no course. It stays -1 when the fragment has no arguments, and setupAcceptButton
     * then does nothing.
     */
    private var courseId: Int? = -1

    /**
     * Injects presenter and binds this fragment as its view. onCreateView calls it, so presenter
     * must not be used before then.
     */
    private fun attachPresenter() {
        createComponent().injectCourseUpdatesFragment(this)
        presenter.setView(this)
    }

    companion object {
        fun newInstance(courseId: Int): CourseUpdatesFragment {
            val f = CourseUpdatesFragment()
            val bundle = Bundle()
            bundle.putInt("course_id", courseId)
            f.arguments = bundle
            return f
        }
    }

    /**
     * The host must implement FragmentListener or attaching throws. getInt returns 0 when
     * "course_id" is absent from non-null arguments, and setupAcceptButton treats 0 as a real id.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context !is FragmentListener) {
            throw RuntimeException(context.toString() + " must implement CourseUpdatesFragment.FragmentListener")
        } else {
            listener = context
        }
        arguments?.let {
            courseId = it.getInt("course_id")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_content_updates, container, false)
        attachPresenter()
        return view
    }

    /**
     * Expects the layout to hold swipe_refresh_layout and btn_accept_updates; the first load of
     * updates starts here.
     */
    override fun onViewReady(view: View) {
        requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
            .setOnRefreshListener(CourseUpdatesRefreshListener(this))
        setupAcceptButton()
    }

    /**
     * The refresh spinner is stopped whatever the model. A null model leaves all three panels as
     * they were. An empty contentUpdates list shows only ll_no_content, and otherwise only the
     * main panel is shown and filled.
     */
    override fun showCourseUpdates(model: GetCourseUpdatesModel.CourseUpdateBaseModel?) {
        if (requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
                .isRefreshing
        ) requireView().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).let {
            it.isRefreshing = false
        }

        if (model != null) {
            if (model.contentUpdates.isEmpty()) {
                requireView().findViewById<LinearLayout>(R.id.ll_no_connection).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_no_content).visibility =
                    View.VISIBLE
                requireView().findViewById<LinearLayout>(R.id.ll_main_content_updates).visibility =
                    View.GONE
            } else {
                requireView().findViewById<LinearLayout>(R.id.ll_no_connection).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_no_content).visibility =
                    View.GONE
                requireView().findViewById<LinearLayout>(R.id.ll_main_content_updates).visibility =
                    View.VISIBLE
                showMetaData(model)
            }
        }
    }

    fun showMetaData(model: GetCourseUpdatesModel.CourseUpdateBaseModel) {
        // The date is rewritten from the date_format_Z_gmt pattern to date_format_date_month_year;
        // with no date the text view keeps its old text.
        if (!TextUtils.isEmpty(model.metaData?.lastModified))
            requireView().findViewById<TextView>(R.id.tv_last_modified).text =
                model.metaData?.lastModified?.let {
                    CommonUtils.reformatIstDate(
                        it,
                        getString(R.string.date_format_Z_gmt),
                        getString(R.string.date_format_date_month_year)
                    )
                }
        // If metaData or resources is null the argument is null, and %d then prints "null" rather
        // than a number.
        requireView().findViewById<TextView>(R.id.tv_num_videos).text =
            String.format("%d\nVideo(s)", model.metaData?.resources?.videos)
        requireView().findViewById<TextView>(R.id.tv_num_files).text =
            String.format("%d\nFile(s)", model.metaData?.resources?.files)
        requireView().findViewById<TextView>(R.id.tv_num_tests).text =
            String.format("%d\nTest(s)", model.metaData?.resources?.tests)
        ViewCompat.setNestedScrollingEnabled(
            requireView().findViewById<RecyclerView>(R.id.rv_content_updates),
            false
        )
        // A new adapter is built on every call, replacing the old one; presenter.isReady() is
        // passed as its last argument.
        adapter =
            ContentAdapter(context!!, model.contentUpdates, this, true, presenter.isReady())
        requireView().findViewById<RecyclerView>(R.id.rv_content_updates).layoutManager =
            LinearLayoutManager(
                context, LinearLayoutManager.VERTICAL, false
            )
        requireView().findViewById<RecyclerView>(R.id.rv_content_updates).adapter = adapter
    }

    /**
     * Runs after a successful accept. The event is logged only when presenter.isReady() is true,
     * the updates are reloaded, and a local broadcast asks any registered receivers to refresh
     * their content.
     */
    override fun showEmptyState() {
        if (presenter.isReady()) {
            AppConstants.logEvent2(requireContext(), "Updates accept")
        }
        setupAcceptButton()
        LocalBroadcastManager.getInstance(requireContext())
            .sendBroadcast(Intent("INTENT_FILTER_REFRESH_CONTENT"))
    }

    /**
     * Host-activity contract checked in onAttach; onReAttemptClicked forwards re-attempts here
     * with the host's courseId.
     */
    interface FragmentListener {
        val courseId: Long
        fun onContentSelected(contentId: Int, courseId: Long, parentId: Int, contentName: String)
    }

    /**
     * YouTube items open PlayVideoActivity with the id extracted from the url. Other items open
     * JWPlayerActivity, with only the key when url is empty and with the url, key and display
     * details otherwise.
     */
    override fun onContentClicked(contentBaseModel: ContentBaseModel) {
        if (contentBaseModel.videoType.equals(AppHelper.VIDEO_TYPE.YOUTUBE.type)) {
            startActivity(
                Intent(
                    context, PlayVideoActivity::class.java
                ).putExtra(
                    "param_video_id",
                    CommonUtils.extractYoutubeId(contentBaseModel.url)
                )
            )
        } else {
            if (TextUtils.isEmpty(contentBaseModel.url)) {
                startActivity(
                    Intent(
                        context,
                        JWPlayerActivity::class.java
                    ).putExtra(
                        "PARAM_KEY",
                        contentBaseModel.vidKey
                    )
                )
            } else {
                startActivity(
                    Intent(
                        context,
                        JWPlayerActivity::class.java
                    ).putExtra(
                        "PARAM_URL",
                        contentBaseModel.url
                    ).putExtra(
                        "PARAM_KEY",
                        contentBaseModel.vidKey
                    ).putExtra(
                        "PARAM_TITLE",
                        contentBaseModel.name
                    ).putExtra(
                        "PARAM_DESC",
                        contentBaseModel.description
                    ).putExtra(
                        "PARAM_THUMBNAIL",
                        contentBaseModel.thumbnailUrl
                    ).putExtra(
                        "PARAM_WATERMARK_LOGO",
                        contentBaseModel.watermarkUrl
                    )
                )
            }
        }
    }

    /**
     * A long press always opens the item's url in PdfViewerActivity, whatever the content type.
     */
    override fun onContentLongClicked(contentBaseModel: ContentBaseModel) {
        startActivity(
            Intent(
                context,
                PdfViewerActivity::class.java
            ).putExtra(
                "PARAM_DOC_URL",
                contentBaseModel.url
            )
        )
    }

    /**
     * Native tests, where isTestNative equals STATUS.YES, open InstructionsActivity with the test
     * id and CMS token; other tests open testUrl in CMSWebviewActivity.
     */
    override fun onContentSelected(contentBaseModel: ContentBaseModel, isRetry: Boolean) {
        if (contentBaseModel.isTestNative == AppConstants.STATUS.YES.value) {
            startActivity(
                Intent(context, InstructionsActivity::class.java)
                    .putExtra(
                        "PARAM_TEST_ID",
                        contentBaseModel.testId
                    ).putExtra(
                        "PARAM_CMS_ACT",
                        contentBaseModel.cmsAccessToken
                    )
            )
        } else {
            startActivity(
                Intent(context, CMSWebviewActivity::class.java)
                    .putExtra(
                        "PARAM_CMS_URL",
                        contentBaseModel.testUrl
                    )
            )
        }
    }

    /**
     * Runs again on every refresh and after every accept, so each call re-sends loadCourseUpdates
     * and replaces the click listener.
     */
    fun setupAcceptButton() {
        if (courseId != null) {
            if (courseId != null && courseId != -1) {
                presenter.loadCourseUpdates(courseId!!)
                requireView().findViewById<Button>(R.id.btn_accept_updates)
                    .setOnClickListener(AcceptUpdatesClickListener(courseId!!, this))
            }
        }
    }

    /**
     * Passes this fragment's courseId as the parentId argument; listener, courseId and the item's
     * name must be non-null or the !! throws.
     */
    override fun onReAttemptClicked(contentBaseModel: ContentBaseModel) {
        listener!!.onContentSelected(
            contentBaseModel.id,
            listener!!.courseId,
            courseId!!,
            contentBaseModel.name!!
        )
    }
}
