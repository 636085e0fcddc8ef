package com.intellij.platform.split.connection.j;

/** The transport state before any outcome is known. */
public final class x implements Q {
  /**
   * The single initial-state instance; like P.S it compares by identity.
   */
  public static final x S = new x();

  private x() {
  }
}
