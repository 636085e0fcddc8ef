// Stand-in for the host's IntentionActionWithTextCaching: an intention of the menu with its options.
package com.intellij.codeInsight.intention.impl;

import com.intellij.codeInsight.intention.IntentionAction;
import com.intellij.openapi.actionSystem.ShortcutSet;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

public class IntentionActionWithTextCaching {
  private final IntentionAction myAction;
  private final List<IntentionAction> myOptionActions;
  private final int myFixOffset;

  public IntentionActionWithTextCaching(@NotNull IntentionAction action, @NotNull List<IntentionAction> optionActions, int fixOffset) {
    myAction = action;
    myOptionActions = optionActions;
    myFixOffset = fixOffset;
  }

  public @NotNull IntentionAction getAction() {
    return myAction;
  }

  public @NotNull List<IntentionAction> getOptionActions() {
    return myOptionActions;
  }

  public int getFixOffset() {
    return myFixOffset;
  }

  /** No keymap is loaded, so no intention has a shortcut. */
  public static @Nullable ShortcutSet getShortcutSet(@NotNull IntentionAction action) {
    return null;
  }
}
