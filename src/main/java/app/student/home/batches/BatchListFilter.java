/*
 * Filters the batch list adapter by search text. On the first run it takes a snapshot of the
 * adapter's current items as the original list, so later filters always search the full list and
 * not the previous result. performFiltering keeps the batches whose name, course name or subject
 * name contains the text, ignoring case. publishResults then puts the matches into the adapter,
 * refreshes it, and notifies the adapter's filter callback if one is set.
 */
package app.student.home.batches;

import android.widget.Filter;

import co.valmera.app.data.model.batch.student.StudentBatchList;
import co.valmera.app.ui.student.home.batcheslist.BatchListAdapter;

import app.constants.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class BatchListFilter extends Filter {

    public final BatchListAdapter adapter;

    public BatchListFilter(BatchListAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public FilterResults performFiltering(CharSequence constraint) {
        FilterResults result = new FilterResults();
        List<StudentBatchList> filteredList = new ArrayList<>();
        // The snapshot is taken only while no original list exists; every later call reuses it.
        if (BatchListAdapter.getOriginalList(adapter) == null){
            BatchListAdapter.setOriginalList(adapter, BatchListAdapter.copyItems(adapter));
        }
        // A null constraint leaves the result values unset
        if (constraint != null) {
            // A missing or empty original list gives an empty result list, which still replaces
            // the adapter's items.
            if (BatchListAdapter.getOriginalList(adapter) != null && BatchListAdapter.getOriginalList(adapter).size() > 0) {
                for (StudentBatchList batch : BatchListAdapter.getOriginalList(adapter)) {
                    boolean matchedBatchName = CommonUtils.containsIgnoreCase(batch.getName(), String.valueOf(constraint));
                    boolean matchedCourseName = CommonUtils.containsIgnoreCase(batch.getCourseName(), String.valueOf(constraint));
                    boolean matchedSubjectName = CommonUtils.containsIgnoreCase(batch.getSubjectName(), String.valueOf(constraint));
                    // For example, with text phy, a batch whose subject name is Physics matches
                    // even when its name and course name do not.
                    if (matchedBatchName || matchedCourseName || matchedSubjectName) {
                        filteredList.add(batch);
                    }
                }
            }
            result.values = filteredList;
        }
        return result;
    }

    @Override
    public void publishResults(CharSequence constraint, FilterResults filterResults) {
        // When values are null, as after a null constraint, the adapter items stay as they were,
        // but the callback still fires.
        if (filterResults.values != null) {
            BatchListAdapter.setItems(adapter, (ArrayList<StudentBatchList>) filterResults.values);
            adapter.notifyDataSetChanged();
        }
        if (BatchListAdapter.getFilterCallback(adapter) != null) {
            BatchListAdapter.getFilterCallback(adapter).onFilterComplete();
        }
    }
}
