/*
 * Handles the batches fragment's search dialog. Clearing the search empties and closes the dialog.
 * A non-empty query is sent in lower case to the presenter's requestBatch, and the keyboard is
 * hidden and the dialog emptied and closed.
 */
package app.student.home.batches;

import android.text.TextUtils;

import co.valmera.app.ui.student.home.batcheslist.BatchesFragment;

import app.mobile.client.ui.common.options.dialog.AddOptionCallback;

public class BatchSearchListener implements AddOptionCallback {
    public final BatchesFragment fragment;

    public BatchSearchListener(BatchesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSearchCleared(String lastQuery) {
        BatchesFragment.getSearchDialog(this.fragment).setQuery("");
        BatchesFragment.getSearchDialog(this.fragment).close();
    }

    @Override
    public void onSearchTextChanged(String query) {
        // Null or empty text does nothing, so the dialog stays open.
        if (!TextUtils.isEmpty(query)) {
            BatchesFragment.getSearchDialog(this.fragment).setQuery("");
            this.fragment.hideKeyboard();
            this.fragment.presenter.requestBatch(query.toLowerCase());
            BatchesFragment.getSearchDialog(this.fragment).close();
        }
    }
}
