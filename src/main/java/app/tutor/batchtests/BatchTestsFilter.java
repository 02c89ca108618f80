/*
 * Narrows the adapter's test list by a search text. It keeps each test whose test name or tutor
 * name passes CommonUtils.containsIgnoreCase against the query. Android's Filter calls
 * performFiltering on a worker thread to build a new list, then calls publishResults on the UI
 * thread to swap that list into the adapter and refresh it. The adapter's filteredTests list acts
 * as the unfiltered source, captured on first use. Every later query therefore searches the full
 * set, not the previous result.
 */
package app.tutor.batchtests;

import android.widget.Filter;

import co.valmera.app.data.model.base.TestBaseModel;
import co.valmera.app.ui.tutor.batchdetails.tests.BatchTestsAdapter;

import app.constants.CommonUtils;

import java.util.ArrayList;

public class BatchTestsFilter extends Filter {
    public final BatchTestsAdapter adapter;

    public BatchTestsFilter(BatchTestsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public FilterResults performFiltering(CharSequence charSequence) {
        FilterResults filterResults = new FilterResults();
        ArrayList<TestBaseModel> tempList = new ArrayList<>();
        // On first use, keep the current list as the source to filter from
        if (adapter.getFilteredTests() == null) {
            adapter.setFilteredTests(adapter.getTests());
        }
        // A null query leaves values null, so publishResults keeps the current list but still
        // tells the action listener.
        if (charSequence == null) {
            return filterResults;
        }
        if (adapter.getFilteredTests() != null && adapter.getFilteredTests().size() > 0) {
            for (TestBaseModel model : adapter.getFilteredTests()) {
                if (CommonUtils.containsIgnoreCase(model.getTestName(), String.valueOf(charSequence)) || CommonUtils.containsIgnoreCase(model.getTutorName(), String.valueOf(charSequence))) {
                    tempList.add(model);
                }
            }
        }
        filterResults.values = tempList;
        return filterResults;
    }

    @Override
    public void publishResults(CharSequence s, FilterResults filterResults) {
        if (filterResults.values != null) {
            // Only the displayed tests list is replaced, and filteredTests still holds the full
            // source for the next query.
            adapter.setTests((ArrayList<TestBaseModel>) filterResults.values);
            adapter.notifyDataSetChanged();
        }
        if (adapter.getItemActionListener() != null) {
            adapter.getItemActionListener().onFilterApplied();
        }
    }
}
