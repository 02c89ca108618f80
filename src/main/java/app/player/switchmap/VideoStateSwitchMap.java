/*
 * Holds a PlayerState-ordinal table filled once when the class loads: ENDED is 1, PAUSED 2 and
 * PLAYING 3, and unlisted states read as 0. For example, PAUSED's slot holds 2.
 */
package app.player.switchmap;

import app.video.player2.PlayerState;

public final class VideoStateSwitchMap {
  // Maps each PlayerState ordinal to its switch case index.
  public static final int[] $SwitchMap$app$ui$common$player$state$PlayerState = new int[PlayerState.values().length];

  static {
    $SwitchMap$app$ui$common$player$state$PlayerState[PlayerState.ENDED.ordinal()] = 1;
    $SwitchMap$app$ui$common$player$state$PlayerState[PlayerState.PAUSED.ordinal()] = 2;
    $SwitchMap$app$ui$common$player$state$PlayerState[PlayerState.PLAYING.ordinal()] = 3;
  }
}
