/*
 * Shows the activity's tv_search view again when the SearchView closes; returning false leaves the
 * SearchView's default close behaviour in place.
 */
package app.ui.signups;

import android.view.View;

import androidx.appcompat.widget.SearchView;

import co.valmera.app.ui.tutor.signups.SignUpsActivity;

public class SearchCloseListener implements SearchView.OnCloseListener {
    public final SignUpsActivity activity;

    public SearchCloseListener(SignUpsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onClose() {
        activity.tv_search.setVisibility(View.VISIBLE);
        return false;
    }
}
