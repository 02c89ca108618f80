/*
 * Static lookup table indexed by PlayerState ordinal: ENDED, PAUSED and PLAYING map to 1, 2 and 3,
 * and every other state keeps the array default of 0.
 */
package app.player.state.switchmap;

import app.video.player2.PlayerState;

public final class PlayerStateSwitchMap {
  // Maps each PlayerState ordinal to its switch case index.
  public static final int[] $SwitchMap$app$ui$common$player$state$PlayerState = new int[PlayerState.values().length];

  static {
    $SwitchMap$app$ui$common$player$state$PlayerState[PlayerState.ENDED.ordinal()] = 1;
    $SwitchMap$app$ui$common$player$state$PlayerState[PlayerState.PAUSED.ordinal()] = 2;
    $SwitchMap$app$ui$common$player$state$PlayerState[PlayerState.PLAYING.ordinal()] = 3;
  }
}
