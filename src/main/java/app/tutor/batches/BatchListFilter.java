/*
 * Narrows the batches shown by BatchListAdapter to those whose batch name, course name or subject
 * name contains the search text, ignoring case. performFiltering builds the match list from a
 * full-list snapshot kept in the adapter. publishResults swaps that list into the adapter,
 * refreshes it, and then tells the load-more listener that filtering has finished.
 */
package app.tutor.batches;

import android.widget.Filter;

import app.constants.CommonUtils;

import co.valmera.app.data.model.base.BatchBaseModel;
import co.valmera.app.data.model.batch.list.BatchList;
import co.valmera.app.ui.tutor.home.batcheslist.BatchListAdapter;

import java.util.ArrayList;

public class BatchListFilter extends Filter {

    public final BatchListAdapter adapter;

    public BatchListFilter(BatchListAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public FilterResults performFiltering(CharSequence constraint) {
        FilterResults filterResults = new FilterResults();
        ArrayList<BatchList> tempList = new ArrayList<>();
        // keep a copy of the full list the first time a filter runs
        if (BatchListAdapter.getBatchesCopy(adapter) == null)
            BatchListAdapter.setBatchesCopy(adapter, BatchListAdapter.getBatches(adapter));
        // A null constraint leaves values null, so publishResults changes nothing but still
        // reports completion.
        if (constraint != null) {
            if (BatchListAdapter.getBatchesCopy(adapter) != null && BatchListAdapter.getBatchesCopy(adapter).size() > 0) {
                for (BatchList batch : BatchListAdapter.getBatchesCopy(adapter)) {
                    // For example, the constraint "math" keeps a batch whose subject name is
                    // "Mathematics", even if its name and course do not match.
                    boolean isBasedOnBatchName = CommonUtils.containsIgnoreCase(batch.getName(), String.valueOf(constraint));
                    boolean isBasedOnCourse = CommonUtils.containsIgnoreCase(batch.getCourseName(), String.valueOf(constraint));
                    boolean isBasedOnSubject = CommonUtils.containsIgnoreCase(batch.getSubjectName(), String.valueOf(constraint));

                    if (isBasedOnBatchName || isBasedOnCourse || isBasedOnSubject) {
                        tempList.add(batch);
                    }
                }
            }
            // An empty non-null list is still published, which clears the visible list when
            // nothing matches.
            filterResults.values = tempList;
        }
        return filterResults;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void publishResults(CharSequence constraint, FilterResults results) {
        if (results.values != null) {
            BatchListAdapter.setBatches(adapter, (ArrayList) results.values);
            adapter.notifyDataSetChanged();
        }

        // Completion is signalled on every publish, including null results, whenever a listener is
        // set.
        if (BatchListAdapter.getLoadMoreListener(adapter) != null) {
            BatchListAdapter.getLoadMoreListener(adapter).onFilterComplete();
        }
    }
}
