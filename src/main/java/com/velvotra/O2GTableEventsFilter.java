/*
 * Maps the table events filter constants to the integer codes exchanged with the native table
 * calls.
 */
package com.velvotra;

public enum O2GTableEventsFilter {
  ALLEVENTS(0),
  SERVERONLY(1);
  
  private int mCode;
  
  private O2GTableEventsFilter(int code) {
    mCode = code;
  }
  
  int getCode() {
    return mCode;
  }
  
  /**
   * Scans values() in order; an unmatched code such as 2 returns null.
   */
  static O2GTableEventsFilter find(int code) {
    for (O2GTableEventsFilter tableEventsFilter : values()) {
      if (tableEventsFilter.getCode() == code) {
        return tableEventsFilter;
      }
    }
    return null;
  }
}
