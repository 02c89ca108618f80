package app.tutor.batchdetails.settings.coowner;

import android.view.View;

import c.a.b_2;

import co.valmera.app.ui.tutor.batchdetails.settings.coownerdetails.CownerDetailsActivity;
import co.valmera.app.ui.tutor.batchdetails.settings.coownerdetails.CownerDetailsActivity_ViewBinding;

/**
 * Forwards a click on the bound mobile view to the activity's mobile handler; the binding is held
 * but not read.
 */
public class CownerMobileClickListener extends b_2 {
    public final CownerDetailsActivity_ViewBinding binding;
    public final CownerDetailsActivity activity;

    public CownerMobileClickListener(CownerDetailsActivity_ViewBinding binding, CownerDetailsActivity activity) {
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void a(View view) {
        activity.onMobileClicked();
    }
}
