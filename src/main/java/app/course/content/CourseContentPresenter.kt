/*
 * Runs paged, searchable course-content requests and course purchase requests through DataManager,
 * subscribing on the io scheduler and observing on ui. Results go to separate success and error
 * consumer classes, which write back into this presenter's public loading, offset and hasNextPage
 * fields. handleApiRequest replays a request from the tag and bundle that an error consumer built.
 */
package app.course.content

import android.os.Bundle
import co.valmera.app.ui.base.BasePresenter
import app.data.DataManager
import app.constants.rx.SchedulerProvider
import com.google.gson.JsonObject
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class CourseContentPresenter<V : BatchContentView> @Inject constructor(
    dataManager: DataManager,
    schedulerProvider: SchedulerProvider,
    compositeDisposable: CompositeDisposable
) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable),
    BatchContentPresenter<V> {

    /**
     * Set true at the start of loadBatchContent and cleared by either content consumer when a view
     * is attached; isLoading exposes it.
     */
    var loading: Boolean = false

    companion object {
        val PAGE_SIZE = 20
    }

    var offset = 0
    var hasNextPage = true
    /**
     * Only stored here; it takes effect on the next loadBatchContent, which sends it with the page
     * request.
     */
    private var searchQuery: String? = null


    override fun searchContent(query: String?) {
        searchQuery = query
    }



    /**
     * A folderId of -1 is sent as null. The current offset and searchQuery are read at call time,
     * so they must be set before calling.
     */
    override fun loadBatchContent(folderId: Int, courseId: Int?) {
        loading = true;
        mvpView.showProgressDialog()
        compositeDisposable.add(
            dataManager.getCourseContent(
                dataManager.accessToken, if (folderId == -1) null else folderId,
                PAGE_SIZE, offset, searchQuery, courseId
            )
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(ContentFetchSuccessConsumer(this), ContentFetchErrorConsumer(this, folderId, courseId))
        )
    }

    /**
     * Sends a course purchase through subscribeCourse with the body from buildPurchaseRequest; the
     * error consumer keeps all three arguments.
     */
    override fun fetchContentPage(courseId: Int, razorpayTransactionId: String, totalAmount: Long) {
        mvpView.showProgressDialog()
        compositeDisposable.add(
            dataManager.subscribeCourse(dataManager.accessToken, buildPurchaseRequest(courseId, razorpayTransactionId, totalAmount))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(PurchaseSuccessConsumer(this),
                    PurchaseErrorConsumer(
                        this,
                        courseId,
                        razorpayTransactionId,
                        totalAmount
                    )
                )
        )
    }


    fun buildPurchaseRequest(
        courseId: Int
        , razorpayTransactionId: String
        , totalAmount: Long
    ): JsonObject {
        return JsonObject().apply {
            addProperty("courseId", courseId)
            addProperty("paymentTransactionId", razorpayTransactionId)
            addProperty("totalAmount", totalAmount)
        }
    }


    fun canLoadMore(): Boolean = hasNextPage

    override fun hasMorePages(): Boolean = hasNextPage

    override fun isLoading(): Boolean = loading

    /**
     * Only offset is reset; hasNextPage and searchQuery keep their values.
     */
    override fun clearContent() {
        offset = 0
    }


    /**
     * A null currentApi or an unknown tag does nothing. Both known tags need a non-null bundle,
     * and "API_PURCHASE_COURSE" also needs a PARAM_TRANSACTION_ID string, or the !! throws. A
     * missing PARAM_COURSE_ID under "API_GET_CONTENT" becomes null rather than 0.
     */
    override fun handleApiRequest(bundle: Bundle?, currentApi: String?) {
        currentApi?.let {
            when (currentApi) {
                "API_GET_CONTENT" ->
                    loadBatchContent(
                        bundle!!.getInt("PARAM_FOLDER_ID"),
                        if (bundle.containsKey("PARAM_COURSE_ID"))
                            bundle.getInt("PARAM_COURSE_ID") else null
                    )

                "API_PURCHASE_COURSE" ->
                    fetchContentPage(
                        bundle!!.getInt("PARAM_COURSE_ID"),
                        bundle.getString("PARAM_TRANSACTION_ID")!!,
                        bundle.getLong("PARAM_AMOUNT")
                    )
            }
        }
    }
}
