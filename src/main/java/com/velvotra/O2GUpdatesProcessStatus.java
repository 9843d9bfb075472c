/*
 * Maps the updates process status constants to native integer codes, with -1 meaning an unknown
 * status.
 */
package com.velvotra;

public enum O2GUpdatesProcessStatus {
  UNKNOWN_PROCESS_STATUS(-1),
  BEGIN_TABLES_UPDATE(0),
  END_TABLES_UPDATE(1);
  
  private int mCode;
  private O2GUpdatesProcessStatus(int code) { mCode = code; }
  
  int getCode() { return mCode; }
  
  /**
   * An unlisted code such as 2 returns null, not UNKNOWN_PROCESS_STATUS.
   */
  static O2GUpdatesProcessStatus find(int code) {
    for (O2GUpdatesProcessStatus status : values()) {
      if (status.getCode() == code) {
        return status;
      }
    }
    return null;
  }
}
