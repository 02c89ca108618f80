/*
 * Lookup table from PlayerState ordinal to case number, filled when the class loads: ENDED 1,
 * PAUSED 2, PLAYING 3 and UNSTARTED 4. Any other state reads 0, because unset int slots stay zero.
 */
package app.player.switchmap.partial;

import app.video.player2.PlayerState;

public final class UnstartedStateSwitchMap {
  // Maps each PlayerState ordinal to its switch case index.
  public static final int[] $SwitchMap$app$ui$common$player$state$PlayerState = new int[PlayerState.values().length];

  static {
    $SwitchMap$app$ui$common$player$state$PlayerState[PlayerState.ENDED.ordinal()] = 1;
    $SwitchMap$app$ui$common$player$state$PlayerState[PlayerState.PAUSED.ordinal()] = 2;
    $SwitchMap$app$ui$common$player$state$PlayerState[PlayerState.PLAYING.ordinal()] = 3;
    $SwitchMap$app$ui$common$player$state$PlayerState[PlayerState.UNSTARTED.ordinal()] = 4;
  }
}
