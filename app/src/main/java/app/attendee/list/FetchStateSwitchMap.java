/*
 * Holds three lookup tables, one per switch over FetchState, each mapping a FetchState ordinal to
 * a case number: fetching 1, success 2, network error 3, other error 4.
 */
package app.attendee.list;

import app.attendees.FetchState;

public final class FetchStateSwitchMap {
  /**
   * The array has one slot per FetchState, so any constant not listed here stays 0 and reaches the
   * default branch.
   */
  public static final int[] $EnumSwitchMapping$0 = new int[FetchState.values().length];
  public static final int[] $EnumSwitchMapping$1;
  public static final int[] $EnumSwitchMapping$2;

  static {
    $EnumSwitchMapping$0[FetchState.FETCHING.ordinal()] = 1;
    $EnumSwitchMapping$0[FetchState.FETCHING_SUCCESS.ordinal()] = 2;
    $EnumSwitchMapping$0[FetchState.FETCHING_NETWORK_ERROR.ordinal()] = 3;
    $EnumSwitchMapping$0[FetchState.FETCHING_ERROR.ordinal()] = 4;
    // Each table is filled separately, so a change to the case numbering has to be made in all
    // three to keep the switches in step.
    $EnumSwitchMapping$1 = new int[FetchState.values().length];
    $EnumSwitchMapping$1[FetchState.FETCHING.ordinal()] = 1;
    $EnumSwitchMapping$1[FetchState.FETCHING_SUCCESS.ordinal()] = 2;
    $EnumSwitchMapping$1[FetchState.FETCHING_NETWORK_ERROR.ordinal()] = 3;
    $EnumSwitchMapping$1[FetchState.FETCHING_ERROR.ordinal()] = 4;
    $EnumSwitchMapping$2 = new int[FetchState.values().length];
    $EnumSwitchMapping$2[FetchState.FETCHING.ordinal()] = 1;
    $EnumSwitchMapping$2[FetchState.FETCHING_SUCCESS.ordinal()] = 2;
    $EnumSwitchMapping$2[FetchState.FETCHING_NETWORK_ERROR.ordinal()] = 3;
    $EnumSwitchMapping$2[FetchState.FETCHING_ERROR.ordinal()] = 4;
  }
}
