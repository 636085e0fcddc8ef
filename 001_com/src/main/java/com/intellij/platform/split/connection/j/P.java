package com.intellij.platform.split.connection.j;

/** The connected state of a transport or session. */
public final class P implements Q {
  /**
   * The single instance: the private constructor allows no other, so states compare by identity.
   */
  public static final P S = new P();

  private P() {
  }
}
