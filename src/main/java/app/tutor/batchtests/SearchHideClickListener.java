/*
 * Hides the fragment's tv_search view on click. SearchCloseListener makes it visible again when
 * the search box closes.
 */
package app.tutor.batchtests;

import android.view.View;

import co.valmera.app.ui.tutor.batchdetails.tests.BatchDetailsTestsFragment;

public class SearchHideClickListener implements View.OnClickListener {
    public final BatchDetailsTestsFragment fragment;

    public SearchHideClickListener(BatchDetailsTestsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.tv_search.setVisibility(View.GONE);
    }
}
