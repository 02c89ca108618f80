/*
 * Reads the title, description and watermark from the launching intent. It then either plays the
 * given stream at once or asks the presenter for the video data by key and plays the url returned
 * to showVideoDetails. The loading view stays until play, hideLoading or showErrorMessage hides
 * it, and an error replaces the video with the message text. Playback pauses with the screen and
 * stops when it is destroyed.
 */
package co.valmera.app.ui.common.jwplayer;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import co.april2019.thc.R;
import co.valmera.app.data.model.jwplayer.JWVideoData;
import co.valmera.app.ui.base.BaseActivity;

import app.constants.ViewUtils;
import app.video.player.VideoDataPresenter;
import app.video.player.VideoDataView;

import javax.inject.Inject;

/**
 * Plays a course video hosted on JW: the stream PARAM_URL, or, without one, the stream that the
 * server gives for the video's key (PARAM_KEY). Title, description and the course's watermark
 * (PARAM_WATERMARK_LOGO) are shown with it. The platform's video view plays the stream.
 */
public class JWPlayerActivity extends BaseActivity implements VideoDataView {

    @Inject
    public VideoDataPresenter<VideoDataView> presenter;

    public VideoView videoView;
    public View loadingView;
    public TextView tvError;
    public String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jw_player);
        videoView = findViewById(R.id.video_view);
        loadingView = findViewById(R.id.pb_loading);
        tvError = findViewById(R.id.tv_error);
        // The views are looked up by id above rather than bound, and injection must come before
        // setView.
        getActivityComponent().injectJWPlayerActivity(this);
        presenter.setView(this);

        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("PARAM_TITLE"));
        ((TextView) findViewById(R.id.tv_description)).setText(getIntent().getStringExtra("PARAM_DESC"));
        String watermark = getIntent().getStringExtra("PARAM_WATERMARK_LOGO");
        ImageView ivWatermark = findViewById(R.id.iv_watermark);
        // With no logo url the watermark is hidden; otherwise it loads with the course placeholder
        // as fallback.
        ivWatermark.setVisibility(TextUtils.isEmpty(watermark) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(watermark)) {
            ViewUtils.loadImage(ivWatermark, watermark, R.drawable.course_placeholder);
        }
        // Gives the video view play, pause and seek controls anchored to it.
        MediaController controller = new MediaController(this);
        controller.setAnchorView(videoView);
        videoView.setMediaController(controller);

        String url = getIntent().getStringExtra("PARAM_URL");
        // A missing or empty PARAM_URL means the stream is looked up by key, and the answer comes
        // back through showVideoDetails or showErrorMessage.
        if (TextUtils.isEmpty(url)) {
            presenter.fetchVideoData(getIntent().getStringExtra("PARAM_KEY"));
        } else {
            play(url);
        }
    }

    private void play(String url) {
        // Keeps the url being played. The error view is hidden in case an earlier failure showed
        // it.
        this.url = url;
        loadingView.setVisibility(View.GONE);
        tvError.setVisibility(View.GONE);
        videoView.setVisibility(View.VISIBLE);
        videoView.setVideoURI(Uri.parse(url));
        videoView.start();
    }

    @Override
    public void hideLoading() {
        loadingView.setVisibility(View.GONE);
    }

    @Override
    public void showVideoDetails(JWVideoData.JWVideoDetails jwVideoDetails) {
        play(jwVideoDetails.url);
    }

    @Override
    public void showErrorMessage(String errorMsg) {
        loadingView.setVisibility(View.GONE);
        videoView.setVisibility(View.GONE);
        tvError.setVisibility(View.VISIBLE);
        tvError.setText(errorMsg);
    }

    @Override
    protected void onPause() {
        // Pausing before super keeps the video from playing on behind another screen.
        videoView.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Stops playback and releases the player before the presenter detaches.
        videoView.stopPlayback();
        presenter.onDetach();
        super.onDestroy();
    }
}
