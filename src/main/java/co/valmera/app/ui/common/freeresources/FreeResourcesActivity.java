package co.valmera.app.ui.common.freeresources;

import android.os.Bundle;

import co.april2019.thc.R;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.common.freeresources.studymaterial.StudyMaterialFragment;

/**
 * The study material screen of the side menu: it holds the folder list.
 */
public class FreeResourcesActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_resources);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_free_resources, new StudyMaterialFragment())
                    .commitNow();
        }
    }
}
