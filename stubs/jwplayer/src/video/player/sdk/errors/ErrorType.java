/*
 * Stand-in for the JW Player Android SDK (served only from JW's own repository, with a licence
 * key): the kinds of player error whose messages the app localises; the names are the keys of the
 * player's error-message JSON.
 */
package video.player.sdk.errors;

public enum ErrorType {
    badConnection, cantLoadPlayer, cantPlayVideo, liveStreamDown, protectedContent, technicalError
}
