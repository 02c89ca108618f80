// The views of layout activity_assign_test_to_students by id, as the Kotlin Android Extensions
// plugin gave them to the files that import kotlinx.android.synthetic.main.activity_assign_test_to_students.*
// (the plugin no longer exists): on an Activity each one is looked up in the activity's window.
package kotlinx.android.synthetic.main.activity_assign_test_to_students

import android.app.Activity
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView

import co.april2019.thc.R

/**
 * Each read looks the view up again, with nothing cached. It only finds the view after
 * setContentView with this layout.
 */
val Activity.rv_list: RecyclerView get() = findViewById(R.id.rv_list)
val Activity.b_done: Button get() = findViewById(R.id.b_done)
val Activity.tv_selectAll_students: TextView get() = findViewById(R.id.tv_selectAll_students)
val Activity.search_view: SearchView get() = findViewById(R.id.search_view)
