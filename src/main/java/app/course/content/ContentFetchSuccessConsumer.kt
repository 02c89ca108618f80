/*
 * Applies a successful content page to CourseContentPresenter: clears loading and the dialog,
 * works out from the page size whether more pages exist, moves the offset forward and hands the
 * batch to the view.
 */
package app.course.content

import co.valmera.app.data.model.videostore.content.GetBatchContentModel
import io.reactivex.functions.Consumer

class ContentFetchSuccessConsumer constructor(
    private val presenter: CourseContentPresenter<*>
) : Consumer<GetBatchContentModel> {
    override fun accept(getBatchContentModel: GetBatchContentModel) {
        if (!presenter.isViewAttached) return
        presenter.loading = false
        presenter.mvpView.dismissDialog()
        // batchContentModel and contentList must be non-null or the !! throws. With PAGE_SIZE 20,
        // a page of 20 items sets hasNextPage true and moves offset from 0 to 20. A page of 7 sets
        // it false and leaves the offset as it was.
        presenter.hasNextPage =
            getBatchContentModel.batchContentModel!!.contentList!!.size >= CourseContentPresenter.PAGE_SIZE
        // advance the paging offset only while a full page came back
        if (presenter.canLoadMore()) presenter.offset =
            presenter.offset + CourseContentPresenter.PAGE_SIZE
        presenter.mvpView.showContent(getBatchContentModel.batchContentModel)
    }
}
