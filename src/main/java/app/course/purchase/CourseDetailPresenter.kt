/*
 * Drives the course detail screen. fetchCourseDetail and purchaseCourse each show a progress
 * dialog, call DataManager on the io scheduler, and deliver the result on the ui scheduler to a
 * success consumer and an error consumer. Each subscription is kept in compositeDisposable so it
 * can be disposed with the presenter. onRetry replays either call from values saved in a Bundle.
 */
package app.course.purchase

import android.os.Bundle
import app.constants.rx.SchedulerProvider
import app.data.DataManager
import co.valmera.app.ui.base.BasePresenter
import com.google.gson.JsonObject
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class CourseDetailPresenter<V : CourseDetailView> @Inject constructor(dataManager: DataManager,
                                                                       schedulerProvider: SchedulerProvider,
                                                                       compositeDisposable: CompositeDisposable) :
        BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), CourseDetailMvpPresenter<V> {


    override fun purchaseCourse(courseId: Int, transactionId: String, amount: Long) {
        view.showProgressDialog()
        compositeDisposable.add(dataManager.subscribeCourse(dataManager.accessToken,
                buildPurchaseParams(courseId, transactionId, amount))
                .subscribeOn(schedulerProvider.ioThread())
                .observeOn(schedulerProvider.uiThread())
                .subscribe(CourseActionSuccessConsumer(this),
                        CoursePurchaseErrorConsumer(this, courseId, transactionId, amount)))
    }

    /**
     * Builds the request body. For example, courseId 12, transaction "tx1" and amount 499 give
     * {"courseId":12,"paymentTransactionId":"tx1","totalAmount":499}.
     */
    fun buildPurchaseParams(courseId: Int, transactionId: String, amount: Long) =
            JsonObject().apply {
                addProperty("courseId", courseId)
                addProperty("paymentTransactionId", transactionId)
                addProperty("totalAmount", amount)
            }

    override fun fetchCourseDetail(courseId: Int) {
        view.showProgressDialog()
        compositeDisposable.add(dataManager.getCourseDetail(dataManager.accessToken, courseId)
                .subscribeOn(schedulerProvider.ioThread())
                .observeOn(schedulerProvider.uiThread())
                .subscribe(CourseDetailLoadedConsumer<Any?>(this),
                        CourseDetailErrorConsumer(this, courseId)))
    }

    /**
     * Returns dataManager.currentUserType under this name.
     */
    override fun getUserId(): Int {
        return dataManager.currentUserType
    }

    // Repeats the API call named by tag with the arguments saved in data
    override fun onRetry(data: Bundle?, tag: String?) {
        // A null or unknown tag does nothing. For a known tag, data must be non-null, and a
        // purchase also needs PARAM_TRANSACTION_ID, or the !! throws. Missing Int or Long keys
        // read as 0.
        when (tag) {
            "API_PURCHASE_COURSE" -> data!!.run {
                purchaseCourse(getInt("PARAM_COURSE_ID"), getString("PARAM_TRANSACTION_ID")!!, getLong("PARAM_AMOUNT"))
            }

            "API_GET_COURSE_DETAIL" -> data!!.run {
                fetchCourseDetail(getInt("PARAM_COURSE_ID"))
            }
        }
    }

    companion object
}
