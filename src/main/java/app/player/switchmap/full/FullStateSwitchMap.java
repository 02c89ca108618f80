/*
 * Holds two PlayerState-ordinal tables, both sized from PlayerState.values() and filled in the
 * static initializer when the class loads. The first numbers ENDED, PAUSED, PLAYING and UNSTARTED
 * as 1 to 4. The second numbers seven states in a different order, so the same state can get
 * different numbers in the two tables.
 */
package app.player.switchmap.full;

import app.video.player2.PlayerState;

public final class FullStateSwitchMap {
  // Two separate ordinal-to-case tables for PlayerState switches.
  public static final int[] $SwitchMap$app$ui$common$player$state$PlayerState = new int[PlayerState.values().length];
  /**
   * Assigned only inside the static block, after the first table is filled. States not listed in
   * either table read 0.
   */
  public static final int[] $SwitchMap$app$ui$common$player$state$PlayerState$;

  static {
    $SwitchMap$app$ui$common$player$state$PlayerState[PlayerState.ENDED.ordinal()] = 1;
    $SwitchMap$app$ui$common$player$state$PlayerState[PlayerState.PAUSED.ordinal()] = 2;
    $SwitchMap$app$ui$common$player$state$PlayerState[PlayerState.PLAYING.ordinal()] = 3;
    $SwitchMap$app$ui$common$player$state$PlayerState[PlayerState.UNSTARTED.ordinal()] = 4;
    $SwitchMap$app$ui$common$player$state$PlayerState$ = new int[PlayerState.values().length];
    // Here PLAYING is 1 and ENDED is 7, while the first table has ENDED 1 and PLAYING 3, so a
    // lookup must use the table that matches its own case numbering.
    $SwitchMap$app$ui$common$player$state$PlayerState$[PlayerState.PLAYING.ordinal()] = 1;
    $SwitchMap$app$ui$common$player$state$PlayerState$[PlayerState.PAUSED.ordinal()] = 2;
    $SwitchMap$app$ui$common$player$state$PlayerState$[PlayerState.VIDEO_CUED.ordinal()] = 3;
    $SwitchMap$app$ui$common$player$state$PlayerState$[PlayerState.BUFFERING.ordinal()] = 4;
    $SwitchMap$app$ui$common$player$state$PlayerState$[PlayerState.UNSTARTED.ordinal()] = 5;
    $SwitchMap$app$ui$common$player$state$PlayerState$[PlayerState.UNKNOWN.ordinal()] = 6;
    $SwitchMap$app$ui$common$player$state$PlayerState$[PlayerState.ENDED.ordinal()] = 7;
  }
}
