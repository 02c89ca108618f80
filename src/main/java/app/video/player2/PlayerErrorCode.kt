package app.video.player2

/**
 * The error codes reported by the player.
 */
enum class PlayerErrorCode {
    /**
     * Handed to the listeners' onError through NotifyErrorTask.
     */
    UNKNOWN,
    INVALID_PARAMETER_IN_REQUEST,
    HTML_5_PLAYER,
    VIDEO_NOT_FOUND,
    VIDEO_NOT_PLAYABLE_IN_EMBEDDED_PLAYER,
}
