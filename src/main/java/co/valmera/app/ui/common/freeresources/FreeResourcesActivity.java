/*
 * Hosts one fragment at a time in a single container: the folder list at first, then whichever one
 * the two tabs pick. Each tap builds a fresh fragment that replaces the current one.
 */
package co.valmera.app.ui.common.freeresources;

import android.os.Bundle;

import co.april2019.thc.R;
import co.valmera.app.ui.base.BaseActivity;
import co.valmera.app.ui.common.freeresources.studymaterial.StudyMaterialFragment;
import co.valmera.app.ui.tutor.batchdetails.resources.ResourcesFragment;

/**
 * The study material screen of the side menu: it holds the folder list (files) and, on "Videos",
 * the free video folders.
 */
public class FreeResourcesActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_resources);
        // On recreation the fragment manager restores the previous fragment itself, so adding one
        // only on a first start avoids stacking a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fl_free_resources, new StudyMaterialFragment())
                    .commitNow();
        }
        findViewById(R.id.tv_files).setOnClickListener(v -> show(new StudyMaterialFragment()));
        findViewById(R.id.tv_videos).setOnClickListener(v -> {
            ResourcesFragment videos = new ResourcesFragment();
            show(videos);
            // commitNow runs the replace before returning, so the fragment is already attached
            // when onLayoutReady is called.
            videos.onLayoutReady();
        });
    }

    public void show(androidx.fragment.app.Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_free_resources, fragment).commitNow();
    }
}
