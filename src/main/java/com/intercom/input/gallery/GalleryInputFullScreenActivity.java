package com.intercom.input.gallery;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import co.april2019.thc.R;

import e.g.gallery.GalleryFragment;
import e.g.gallery.GalleryOutputListener;
import e.g.gallery.ReflectionUtils;

/**
 * The gallery input on the whole screen: it shows the given fragment class expanded; the image
 * picked there goes back to the caller as the result (extra {@link #EXTRA_IMAGE}).
 */
public class GalleryInputFullScreenActivity extends AppCompatActivity implements GalleryOutputListener {

    /**
     * Read back with getSerializableExtra and turned into a class by ReflectionUtils.toClass, so
     * only serializable values belong under this key.
     */
    static final String EXTRA_FRAGMENT_CLASS = "fragment_class";
    static final String EXTRA_FRAGMENT_ARGS = "fragment_args";
    public static final String EXTRA_IMAGE = "gallery_image";

    /** The intent that opens the full screen gallery with that fragment class and arguments. */
    public static Intent a(Context context, Class<? extends Fragment> fragmentClass, Bundle args) {
        return new Intent(context, GalleryInputFullScreenActivity.class)
                .putExtra(EXTRA_FRAGMENT_CLASS, fragmentClass)
                .putExtra(EXTRA_FRAGMENT_ARGS, args);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.gallery_full_screen_container);
        setContentView(container);
        // Only on a fresh start. After recreation the fragment manager restores the fragment with
        // its arguments, and adding it again would stack a second one.
        if (savedInstanceState == null) {
            Fragment fragment = ReflectionUtils.newInstance(
                    ReflectionUtils.<Fragment>toClass(getIntent().getSerializableExtra(EXTRA_FRAGMENT_CLASS)));
            Bundle args = getIntent().getBundleExtra(EXTRA_FRAGMENT_ARGS);
            // The caller's bundle is copied, so setting the flag below leaves the intent's own
            // extras as they were.
            args = args == null ? new Bundle() : new Bundle(args);
            // The expanded flag makes GalleryFragment hide its expand button.
            args.putBoolean(GalleryFragment.ARG_EXPANDED, true);
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.gallery_full_screen_container, fragment).commit();
        }
    }

    @Override
    public void onGalleryOutputReceived(GalleryImage image) {
        // GalleryFragment.onActivityResult reads this extra for request 14.
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_IMAGE, image));
        finish();
    }
}
