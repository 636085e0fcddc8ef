// Stand-in for the host's IntentionActionDelegate: an intention that wraps another.
package com.intellij.codeInsight.intention;

import org.jetbrains.annotations.NotNull;

public interface IntentionActionDelegate {
  @NotNull IntentionAction getDelegate();

  static @NotNull IntentionAction unwrap(@NotNull IntentionAction action) {
    return action instanceof IntentionActionDelegate delegate ? unwrap(delegate.getDelegate()) : action;
  }
}
