/*
 * Drives the course overview screen. Each action shows a progress dialog, runs a DataManager call
 * on the io scheduler and delivers the result on the ui scheduler to its own success or error
 * consumer. Each subscription is added to the shared composite disposable. Error consumers pack
 * the request's parameters into a Bundle under a tag, so retryApiCall can replay the same call.
 */
package app.courses.overview.ui

import android.os.Bundle
import co.valmera.app.ui.base.BasePresenter
import app.data.DataManager
import com.google.gson.JsonObject
import app.constants.rx.SchedulerProvider
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class CourseOverviewPresenter<V : OverviewView> @Inject constructor(dataManager: DataManager, schedulerProvider: SchedulerProvider, compositeDisposable: CompositeDisposable) : BasePresenter<V>(dataManager, schedulerProvider, compositeDisposable), OverviewPresenterContract<V> {
    override fun showPurchaseDetails(courseId: Int, razorpayTransactionId: String, categoryId: Long) {
        mvpView.showProgressDialog()
        // The access token is read on every call, so a retry uses whatever token is current then.
        compositeDisposable.add(dataManager.subscribeCourse(dataManager.getAccessToken(), getSubmitPurchaseRequest(courseId, razorpayTransactionId, categoryId))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(CoursePurchaseSuccessConsumer(this), CoursePurchaseErrorConsumer(this, courseId, razorpayTransactionId, categoryId)))
    }

    override fun showCourseById(courseId: Int) {
        mvpView.showProgressDialog()
        // Posts the course id to the add-to-library endpoint. AddToLibraryErrorConsumer tags
        // failures API_ADD_COURSE_TO_LIBRARY, so a retry comes back to this method.
        compositeDisposable.add(dataManager.addCourseToLibrary(dataManager.getAccessToken(), getCourseIdRequest(courseId))
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(AddToLibrarySuccessConsumer(this), AddToLibraryErrorConsumer(this, courseId)))
    }

    fun getCourseIdRequest(courseId: Int): JsonObject {
        val jsonObject = JsonObject()
        jsonObject.addProperty("courseId", courseId)
        return jsonObject
    }

    fun getSubmitPurchaseRequest(courseId: Int, razorPayTransactionId: String, categoryId: Long): JsonObject {
        val jsonObject = JsonObject()
        jsonObject.addProperty("courseId", courseId)
        jsonObject.addProperty("paymentTransactionId", razorPayTransactionId)
        jsonObject.addProperty("totalAmount", categoryId)
        return jsonObject
    }

    override fun showCourseStatus(courseId: Int) {
        mvpView.showProgressDialog()
        // The course id is passed as a plain argument rather than in a JSON body.
        // OverviewErrorConsumer sends a 406 reply to showCourseTitle instead of down the retry
        // path.
        compositeDisposable.add(dataManager.getCourseOverview(dataManager.getAccessToken(), courseId)
                .subscribeOn(schedulerProvider.io())
                .observeOn(schedulerProvider.ui())
                .subscribe(OverviewSuccessConsumer(this), OverviewErrorConsumer(this, courseId)))
    }

    override fun retryApiCall(args: Bundle?, tag: String?) {

        // A null or unknown tag matches no branch and does nothing. Every known tag needs non-null
        // args, because each branch uses args!!.
        when (tag) {
            "API_ADD_COURSE_TO_LIBRARY" -> showCourseById(args!!.getInt("PARAM_COURSE_ID"))
            "API_PURCHASE_COURSE" -> showPurchaseDetails(args!!.getInt("PARAM_COURSE_ID"), args.getString("PARAM_TRANSACTION_ID")!!, args.getLong("PARAM_AMOUNT"))
            "API_GET_OVERVIEW" -> showCourseStatus(args!!.getInt("PARAM_COURSE_ID"))
        }
    }

    companion object
}
