package app.video.player2

/**
 * The playback speeds of the player.
 */
enum class PlaybackRate {
    /**
     * UNKNOWN comes first, and the rest run from 0.25x to 2x.
     */
    UNKNOWN,
    RATE_0_25,
    RATE_0_5,
    RATE_1,
    RATE_1_5,
    RATE_2
}
