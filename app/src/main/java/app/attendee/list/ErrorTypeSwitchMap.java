/*
 * Holds two lookup tables that map an ErrorType ordinal to a switch case number: network error 1,
 * not found 2, server error 3.
 */
package app.attendee.list;

import app.resources.error.ErrorType;

public final class ErrorTypeSwitchMap {
  /**
   * Each array has one slot per ErrorType, so any constant not listed keeps the default 0 and
   * falls to the switch's default branch.
   */
  public static final int[] $EnumSwitchMapping$0 = new int[ErrorType.values().length];
  public static final int[] $EnumSwitchMapping$1;

  static {
    $EnumSwitchMapping$0[ErrorType.NETWORK_ERROR.ordinal()] = 1;
    $EnumSwitchMapping$0[ErrorType.NOT_FOUND.ordinal()] = 2;
    $EnumSwitchMapping$0[ErrorType.SERVER_ERROR.ordinal()] = 3;
    $EnumSwitchMapping$1 = new int[ErrorType.values().length];
    $EnumSwitchMapping$1[ErrorType.NETWORK_ERROR.ordinal()] = 1;
    $EnumSwitchMapping$1[ErrorType.NOT_FOUND.ordinal()] = 2;
    $EnumSwitchMapping$1[ErrorType.SERVER_ERROR.ordinal()] = 3;
  }
}
