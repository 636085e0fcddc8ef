// Stand-in for the host's ModalityState.
package com.intellij.openapi.application;

import org.jetbrains.annotations.NotNull;

public final class ModalityState {
  private static final ModalityState ANY = new ModalityState();
  private static final ModalityState NON_MODAL = new ModalityState();

  public static @NotNull ModalityState any() {
    return ANY;
  }

  public static @NotNull ModalityState nonModal() {
    return NON_MODAL;
  }
}
