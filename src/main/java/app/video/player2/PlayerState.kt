package app.video.player2

/**
 * An object representing the possible states the player can be in.
 */
enum class PlayerState {
    /**
     * Handed to the listeners' onStateChanged through NotifyStateChangeTask.
     */
    UNKNOWN,
    UNSTARTED,
    ENDED,
    PLAYING,
    PAUSED,
    BUFFERING,
    VIDEO_CUED,
}
