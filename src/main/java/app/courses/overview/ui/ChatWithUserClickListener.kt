/*
 * Opens a chat window with the given user, but only when camera and storage permissions are
 * already held.
 */
package app.courses.overview.ui

import android.content.Intent
import android.os.Parcelable
import android.view.View
import co.valmera.app.data.model.base.UserBaseModel
import co.valmera.app.data.model.chat.DbParticipant

class ChatWithUserClickListener(private val fragment: OnlineOverviewFragment, private val user: UserBaseModel?) : View.OnClickListener {

    override fun onClick(v: View?) {
        // If either permission is missing, both are requested with request code 1, and the chat
        // does not open on this click.
        if (!fragment.hasPermission("android.permission.WRITE_EXTERNAL_STORAGE") || !fragment.hasPermission("android.permission.CAMERA"))
            fragment.requestPermissions(1
                    , *fragment.presenter.getPermissions("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"))
        else {
            val participant = DbParticipant()
            participant.name = user!!.name
            participant.userId = user.id
            participant.imageUrl = user.imageUrl
            // The activity is targeted by class name. The cast to Parcelable picks the Parcelable
            // overload of putExtra.
            fragment.startActivity(Intent().setClassName(fragment.requireContext(), "co.valmera.app.ui.common.chat.chatwindow.ChatWindowActivity")
                    .putExtra("Participant_Parcel", participant as Parcelable))
        }
    }
}
