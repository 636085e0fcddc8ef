// Stand-in for the host's ModalityState.
package com.intellij.openapi.application;

public final class ModalityState {
  private static final ModalityState ANY = new ModalityState();

  private static final ModalityState NON_MODAL = new ModalityState();

  /** No modal dialog is shown here, so the current modality is the non-modal one. */
  public static ModalityState current() {
    return NON_MODAL;
  }

  public static ModalityState any() {
    return ANY;
  }

  public static ModalityState nonModal() {
    return NON_MODAL;
  }

  public static ModalityState defaultModalityState() {
    return NON_MODAL;
  }
}
