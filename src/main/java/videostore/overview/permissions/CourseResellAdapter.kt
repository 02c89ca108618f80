/*
 * Lists resell permissions in a RecyclerView. Each row shows a label, a description and a switch
 * that mirrors the model's status. The user cannot change the switch: any toggle is reset to the
 * stored status, and the click is reported to the CourseResellListener instead. addPermissions
 * appends to the list passed into the constructor and redraws every row.
 */
package videostore.overview.permissions

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Switch
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import co.april2019.thc.R
import co.valmera.app.data.model.videostore.overview.ResellPermissionModel

class CourseResellAdapter(private val context: Context,
                          private val permissionList: ArrayList<ResellPermissionModel>,
                          private val courseResellListener: CourseResellListener,
                          private val inflater: LayoutInflater = LayoutInflater.from(context))
    : RecyclerView.Adapter<CourseResellAdapter.ViewHolder>() {

    override fun getItemCount() = permissionList.size

    fun addPermissions(permission: ArrayList<ResellPermissionModel>){
        permissionList.addAll(permission)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = inflater.inflate(R.layout.item_course_resell_permission, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val permissionModel = permissionList[position]
        holder.titleView.text = permissionModel.label
        holder.descriptionView.text = permissionModel.description
        // Clears the listener left on the recycled holder first, so setting isChecked below does
        // not fire a listener bound to another row's model.
        holder.permissionSwitch.setOnCheckedChangeListener(null)
        bindStatus(holder, permissionModel.status)
        // A user toggle snaps the switch back to the model's status. That reset fires the listener
        // once more, but the value then already matches, so it stops there.
        holder.permissionSwitch.setOnCheckedChangeListener { _, _ ->
            bindStatus(holder,permissionModel.status)
        }
    }

    /**
     * Status 0 shows the switch off and 1 shows it on. Status -1 and any other value hide it with
     * INVISIBLE, which keeps its layout space.
     */
    private fun bindStatus(holder:ViewHolder, status: Int) = holder.run {
        when(status){
            -1 -> {
                this.permissionSwitch.visibility = View.INVISIBLE
            }
            0 -> {
                this.permissionSwitch.visibility = View.VISIBLE
                this.permissionSwitch.isChecked = false
            }
            1 -> {
                this.permissionSwitch.visibility = View.VISIBLE
                this.permissionSwitch.isChecked = true
            }
            else -> {
                this.permissionSwitch.visibility = View.INVISIBLE
            }
        }
    }


    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.tv_permission_name)
        val descriptionView: TextView = itemView.findViewById(R.id.tv_permission_description)
        val permissionSwitch: Switch = itemView.findViewById(R.id.permission_switch)

        init {
            // Set once per holder when it is created, so the callback carries no position or
            // model; the listener only learns that some switch was tapped.
            permissionSwitch.setOnClickListener {
                courseResellListener.onResellClick()
            }
        }
    }

    interface CourseResellListener{
        fun onResellClick()
    }
}
