/*
 * Filters the students adapter by a text constraint. Android's Filter runs performFiltering on a
 * worker thread and publishResults on the UI thread. On first use the adapter's current list is
 * saved as its full list, so later filters search that saved list and not an earlier filtered
 * result. A student matches when the name or the mobile number contains the constraint, ignoring
 * case.
 */
package app.tutor.students.mvp;

import android.widget.Filter;

import app.constants.CommonUtils;
import co.valmera.app.data.model.base.StudentBaseModel;
import co.valmera.app.ui.tutor.batchdetails.students.StudentsAdapter;

import java.util.ArrayList;
import java.util.List;

public class StudentsAdapterFilter extends Filter {
    public final StudentsAdapter adapter;

    public StudentsAdapterFilter(StudentsAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public FilterResults performFiltering(CharSequence constraint) {
        final FilterResults oReturn = new FilterResults();
        final List<StudentBaseModel> results = new ArrayList<>();

        // The full list is taken only while none is stored, so it reflects the students present at
        // the first filter.
        if (StudentsAdapter.getAllStudents(adapter) == null)
            StudentsAdapter.setAllStudents(adapter, StudentsAdapter.getStudents(adapter));

        // A null constraint leaves values null, so publishResults changes nothing. A constraint
        // that matches no one publishes an empty list.
        if (constraint != null) {
            if (StudentsAdapter.getAllStudents(adapter) != null && StudentsAdapter.getAllStudents(adapter).size() > 0) {
                for (final StudentBaseModel model : StudentsAdapter.getAllStudents(adapter)) {
                    // Non-short-circuit so both name and mobile are always checked.
                    boolean contains = CommonUtils.containsIgnoreCase(model.getName(), String.valueOf(constraint)) |
                                    CommonUtils.containsIgnoreCase(model.getMobile(), String.valueOf(constraint));
                    if (contains) {
                        results.add(model);
                    }
                }
            }
            oReturn.values = results;
        }
        return oReturn;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void publishResults(CharSequence constraint, FilterResults results) {
        if (results.values != null) {
            // The filtered list replaces the adapter's shown students, while the saved full list
            // stays untouched for the next filter.
            StudentsAdapter.setStudents(adapter, (ArrayList<StudentBaseModel>) results.values);
            adapter.notifyDataSetChanged();
        }
    }
}
