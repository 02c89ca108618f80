/*
 * Quality levels a video can be reported at, including UNKNOWN and DEFAULT.
 */
package app.video.player2

enum class VideoQuality {
    UNKNOWN,
    SMALL,
    MEDIUM,
    LARGE,
    HD720,
    HD1080,
    HIGH_RES,
    DEFAULT
}
