/*
 * Opens the gallery full screen when tapped: it first tells the fragment's expanded listener, if
 * one is set, then starts the full-screen activity with the fragment's class and arguments so the
 * same kind of gallery is rebuilt there.
 */
package e.g.gallery;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;

import com.intercom.input.gallery.GalleryInputFullScreenActivity;

public class ExpandClickListener implements View.OnClickListener {

    public final GalleryFragment fragment;

    public ExpandClickListener(GalleryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.galleryInputExpandedListener != null) {
            fragment.galleryInputExpandedListener.onInputExpanded();
        }

        Intent intent = GalleryInputFullScreenActivity.a(fragment.getActivity(), fragment.getClass(), fragment.getArguments());
        Bundle options = ActivityOptionsCompat.makeCustomAnimation(fragment.getActivity(), AnimResources.intercom_composer_slide_up, AnimResources.intercom_composer_stay).toBundle();
        // The activity is started from the fragment with request code 14, so the result comes back
        // to the fragment's onActivityResult, and the custom animation slides the new screen up.
        fragment.startActivityForResult(intent, 14, options);
    }

}
