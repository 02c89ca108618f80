/*
 * Shows one batch's thumbnail and name in a fragment that is built through one of two newInstance
 * factories. Both factories store the batch in the fragment's arguments under "PARAM_BATCH".
 * onViewReady reads that entry back as a BatchBaseModel and fills the views. It then makes the
 * whole view open OnlineBatchDetailActivity with the same extras the list adapter sends.
 */
package app.tutor.batches

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.constants.ViewUtils
import app.home.ui.BaseFragment
import co.april2019.thc.R
import co.valmera.app.data.model.base.BatchBaseModel
import co.valmera.app.data.model.batch.list.BatchList
import co.valmera.app.data.model.batch.student.StudentBatchList
import co.valmera.app.ui.common.videostore.batchdetail.OnlineBatchDetailActivity
import kotlinx.android.synthetic.main.fragment_online_batch.*

class OnlineBatchFragment : BaseFragment() {

    companion object {
        /**
         * Both overloads write to the same key, so onViewReady handles either model through the
         * shared BatchBaseModel type.
         */
        fun newInstance(batchList: BatchList): OnlineBatchFragment {
            val args = Bundle().apply {
                putParcelable("PARAM_BATCH", batchList)
            }

            val fragment = OnlineBatchFragment()
            fragment.arguments = args
            return fragment
        }

        fun newInstance(studentBatchList: StudentBatchList): OnlineBatchFragment {
            val args = Bundle().apply {
                putParcelable("PARAM_BATCH", studentBatchList)
            }

            val fragment = OnlineBatchFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_online_batch, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewReady(view: View?) {
        // Throws if the fragment was created without newInstance, since arguments is then null, or
        // if the stored Parcelable is not a BatchBaseModel.
        val batchBaseModel = arguments!!.getParcelable<Parcelable>("PARAM_BATCH") as BatchBaseModel

        ViewUtils.loadImage(iv_thumbnail, batchBaseModel.imageUrl, R.drawable.course_placeholder)

        tv_batch_name.text = batchBaseModel.name

        // The listener sits on the fragment's root view, so a tap anywhere in it opens the detail
        // screen; folder id, amount and course id are sent as fixed values.
        view?.setOnClickListener {
            startActivity(
                Intent(context, OnlineBatchDetailActivity::class.java)
                    .putExtra("PARAM_FOLDER_ID", -1)
                    .putExtra("PARAM_BATCH_CODE", batchBaseModel.batchCode)
                    .putExtra("PARAM_BATCH_NAME", batchBaseModel.name)
                    .putExtra("PARAM_AMOUNT", 0)
                    .putExtra("PARAM_COURSE_ID", -1)
            )
        }
    }

}
