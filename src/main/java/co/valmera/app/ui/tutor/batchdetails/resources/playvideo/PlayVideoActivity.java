/*
 * Loads one video, by the id from its intent, into the player view and mirrors the player's
 * callbacks in two labels. onCreate registers this activity as listener before initializing the
 * player, and onReady then loads the video from the start. State and error callbacks set tvState,
 * while onDuration stores the length that onPlaybackTime prints beside the current position. The
 * player is paused when the activity pauses, and detached and destroyed when it is destroyed.
 */
package co.valmera.app.ui.tutor.batchdetails.resources.playvideo;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.widget.TextView;

import co.april2019.thc.R;
import co.valmera.app.ui.base.BaseActivity;

import app.client.core.ui.common.video.player.listener.VideoPlayerListener;
import app.video.player2.PlaybackRate;
import app.video.player2.PlayerErrorCode;
import app.video.player2.PlayerState;
import app.video.player2.VideoPlayer;
import app.video.player2.VideoPlayerWebView;
import app.video.player2.VideoQuality;

/**
 * Plays a YouTube video (param_video_id) in the YouTube player, with its state and time under it.
 */
public class PlayVideoActivity extends BaseActivity implements VideoPlayerListener {

    public VideoPlayerWebView playerView;
    public TextView tvState;
    public TextView tvTime;
    public String videoId;
    /**
     * Length in seconds from onDuration. It stays 0 until that callback arrives, so earlier times
     * show a total of 00:00.
     */
    float duration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_video);
        playerView = findViewById(R.id.youtube_player_view);
        tvState = findViewById(R.id.tv_player_state);
        tvTime = findViewById(R.id.tv_player_time);
        videoId = getIntent().getStringExtra("param_video_id");
        // The listener is added before initialize, so this activity is already registered when the
        // player starts reporting.
        playerView.addListener(this);
        playerView.initialize();
    }

    @Override
    public void onReady(VideoPlayer player) {
        // Without an id nothing is loaded, and the state label keeps its layout text.
        if (videoId != null) {
            player.loadVideo(videoId, 0f);
        }
    }

    @Override
    public void onStateChanged(VideoPlayer player, PlayerState state) {
        int text;
        switch (state) {
            case PLAYING: text = R.string.video_playing; break;
            case PAUSED: text = R.string.video_paused; break;
            case BUFFERING: text = R.string.video_buffering; break;
            case ENDED: text = R.string.video_ended; break;
            // Any state beyond these four shows the loading text.
            default: text = R.string.video_loading; break;
        }
        tvState.setText(text);
    }

    @Override
    public void onQualityChanged(VideoPlayer player, VideoQuality quality) {
    }

    @Override
    public void onRateChanged(VideoPlayer player, PlaybackRate rate) {
    }

    @Override
    public void onError(VideoPlayer player, PlayerErrorCode error) {
        // Two error codes get their own message; every other code shares one generic text.
        tvState.setText(error == PlayerErrorCode.VIDEO_NOT_FOUND ? R.string.video_not_found
                : error == PlayerErrorCode.VIDEO_NOT_PLAYABLE_IN_EMBEDDED_PLAYER ? R.string.video_not_playable_here
                : R.string.video_cannot_play);
    }

    @Override
    public void onPlaybackTime(VideoPlayer player, float second) {
        // Seconds are truncated, then formatted. For example, 75.9 s with a 600 s duration shows
        // "01:15 / 10:00".
        tvTime.setText(DateUtils.formatElapsedTime((long) second) + " / " + DateUtils.formatElapsedTime((long) duration));
    }

    @Override
    public void onDuration(VideoPlayer player, float duration) {
        this.duration = duration;
    }

    @Override
    public void onSeek(VideoPlayer player, float loadedFraction) {
    }

    @Override
    public void onVideoId(VideoPlayer player, String videoId) {
    }

    @Override
    public void onEnd(VideoPlayer player) {
    }

    @Override
    protected void onPause() {
        playerView.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Removed first so this activity is no longer registered when the player is torn down.
        playerView.removeListener(this);
        playerView.destroy();
        super.onDestroy();
    }
}
