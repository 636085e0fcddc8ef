// Stand-in for the host's CustomizableIntentionAction: how an intention shows in the menu.
package com.intellij.codeInsight.intention;

import org.jetbrains.annotations.Nullable;

public interface CustomizableIntentionAction extends IntentionAction {
  boolean isShowIcon();

  boolean isSelectable();

  boolean isShowSubmenu();

  @Nullable String getTooltipText();
}
