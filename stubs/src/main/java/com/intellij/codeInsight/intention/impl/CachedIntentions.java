// Stand-in for the host's CachedIntentions: the intentions found at the caret, by kind.
package com.intellij.codeInsight.intention.impl;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import javax.swing.Icon;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class CachedIntentions {
  private final Set<IntentionActionWithTextCaching> myErrorFixes = new LinkedHashSet<>();
  private final Set<IntentionActionWithTextCaching> myInspectionFixes = new LinkedHashSet<>();
  private final Set<IntentionActionWithTextCaching> myIntentions = new LinkedHashSet<>();
  private final Set<IntentionActionWithTextCaching> myGutters = new LinkedHashSet<>();
  private final Set<IntentionActionWithTextCaching> myNotifications = new LinkedHashSet<>();

  public @NotNull Set<IntentionActionWithTextCaching> getErrorFixes() { return myErrorFixes; }

  public @NotNull Set<IntentionActionWithTextCaching> getInspectionFixes() { return myInspectionFixes; }

  public @NotNull Set<IntentionActionWithTextCaching> getIntentions() { return myIntentions; }

  public @NotNull Set<IntentionActionWithTextCaching> getGutters() { return myGutters; }

  public @NotNull Set<IntentionActionWithTextCaching> getNotifications() { return myNotifications; }

  public @NotNull List<IntentionActionWithTextCaching> getAllActions() {
    Set<IntentionActionWithTextCaching> all = new LinkedHashSet<>(myErrorFixes);
    all.addAll(myInspectionFixes);
    all.addAll(myIntentions);
    all.addAll(myGutters);
    all.addAll(myNotifications);
    return List.copyOf(all);
  }

  /** The stand-in ships no icons. */
  public @Nullable Icon getIcon(@NotNull IntentionActionWithTextCaching value) {
    return null;
  }
}
