/*
 * Opens the test solution in CMSWebviewActivity when tapped, passing the stats' solutionUrl as the
 * PARAM_CMS_URL extra; the clicked view is not used, so a null v makes no difference.
 */
package app.di.teststats

import android.content.Intent
import android.view.View
import co.valmera.app.data.model.tests.student.StudentTestStats
import co.valmera.app.ui.common.videostore.teststats.StoreTestStatsActivity
import co.valmera.app.ui.student.cms.web.CMSWebviewActivity

class TestSolutionClickListener(private val activity: StoreTestStatsActivity, private val stats: StudentTestStats) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.startActivity(
            Intent(
                activity,
                CMSWebviewActivity::class.java
            )
                .putExtra("PARAM_CMS_URL", stats.solutionUrl)
        )
    }
}
