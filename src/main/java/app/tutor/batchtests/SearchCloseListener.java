/*
 * Shows the fragment's tv_search view again when the search box closes. This undoes what
 * SearchHideClickListener hides.
 */
package app.tutor.batchtests;

import android.view.View;

import androidx.appcompat.widget.SearchView;

import co.valmera.app.ui.tutor.batchdetails.tests.BatchDetailsTestsFragment;

public class SearchCloseListener implements SearchView.OnCloseListener {
    public final BatchDetailsTestsFragment fragment;

    public SearchCloseListener(BatchDetailsTestsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onClose() {
        fragment.tv_search.setVisibility(View.VISIBLE);
        // Returning false keeps SearchView's default close behaviour, which clears the query and
        // dismisses the box.
        return false;
    }
}
