/*
 * Opens the all-batches list: each click starts AllBatchesActivity, using the home activity passed
 * in both to launch it and as the Intent's context.
 */
package app.home.ui;

import android.content.Intent;
import android.view.View;

import co.valmera.app.ui.base.BaseHomeActivity;
import co.valmera.app.ui.tutor.home.batcheslist.allbatches.AllBatchesActivity;

public class AllBatchesClickListener implements View.OnClickListener {

    public final BaseHomeActivity activity;

    public AllBatchesClickListener(BaseHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, AllBatchesActivity.class));
    }

}
