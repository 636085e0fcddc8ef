// Stand-in for the host's ShortcutSet.
package com.intellij.openapi.actionSystem;

import org.jetbrains.annotations.NotNull;

public interface ShortcutSet {
  Shortcut @NotNull [] getShortcuts();
}
