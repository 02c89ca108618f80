/*
 * Asks the fragment to download the purchase receipt. The URL passed is null if any step of the
 * overview chain is null.
 */
package app.courses.overview.ui

import android.view.View
import co.valmera.app.data.model.videostore.overview.GetOverviewModel

class ReceiptClickListener(private val fragment: OnlineOverviewFragment, private val overViewModel: GetOverviewModel.OverViewModel) : View.OnClickListener {

    override fun onClick(v: View?) {
        OnlineOverviewFragment.downloadReceiptFor(fragment, overViewModel
                .overViewCourseModel?.
                paymentSummary?.
                receiptUrl)
    }
}
