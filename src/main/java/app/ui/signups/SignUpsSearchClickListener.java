/*
 * Hides the activity's tv_search view on click; SearchCloseListener makes it visible again when
 * the SearchView closes.
 */
package app.ui.signups;

import android.view.View;

import co.valmera.app.ui.tutor.signups.SignUpsActivity;

public class SignUpsSearchClickListener implements View.OnClickListener {
    public final SignUpsActivity activity;

    public SignUpsSearchClickListener(SignUpsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.tv_search.setVisibility(View.GONE);
    }
}
