/*
 * Stand-in for the Intercom SDK's message composer, whose service cannot be had here: a plain
 * screen with the message text and the app's gallery input (e/g: GalleryPagerAdapter over a
 * GalleryFragmentItem); the image picked there is kept as the attachment the message would carry.
 * Nothing is sent.
 */
package io.intercom.android.sdk;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import co.april2019.thc.R;

import com.intercom.input.gallery.GalleryImage;

import e.g.gallery.GalleryFragment;
import e.g.gallery.GalleryFragmentItem;
import e.g.gallery.GalleryOutputListener;
import e.g.pager.GalleryPagerAdapter;

import java.util.Collections;

import ui.input.composer.fragment.FragmentConfig;

public class ComposerActivity extends AppCompatActivity implements GalleryOutputListener {

    static final String EXTRA_MESSAGE = "message";

    public EditText message;
    public TextView attachmentView;
    public ViewPager inputs;
    public GalleryImage attachment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        message = new EditText(this);
        message.setHint("Write a message");
        message.setText(getIntent().getStringExtra(EXTRA_MESSAGE));
        attachmentView = new TextView(this);
        inputs = new ViewPager(this);
        inputs.setId(R.id.composer_input_pager);
        root.addView(message);
        root.addView(attachmentView);
        root.addView(inputs, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        inputs.setAdapter(new GalleryPagerAdapter(getSupportFragmentManager(), Collections.singletonList(
                new GalleryFragmentItem("gallery", new FragmentConfig(), this, null, GalleryFragment::new))));
    }

    @Override
    public void onGalleryOutputReceived(GalleryImage image) {
        attachment = image;
        attachmentView.setText(image.getTitle());
    }
}
