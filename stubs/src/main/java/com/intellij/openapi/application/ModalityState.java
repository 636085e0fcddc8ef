// Stand-in for the host's ModalityState.
package com.intellij.openapi.application;

public final class ModalityState {
  private static final ModalityState ANY = new ModalityState();

  public static ModalityState any() {
    return ANY;
  }
}
