// Stand-in for the host's IntentionAction.
package com.intellij.codeInsight.intention;

import org.jetbrains.annotations.NotNull;

public interface IntentionAction {
  @NotNull String getText();
}
