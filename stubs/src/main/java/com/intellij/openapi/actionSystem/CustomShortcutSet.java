// Stand-in for the host's CustomShortcutSet.
package com.intellij.openapi.actionSystem;

import org.jetbrains.annotations.NotNull;

/**
 * Copies the shortcuts in and out.
 */
public class CustomShortcutSet implements ShortcutSet {
  private final Shortcut[] myShortcuts;

  public CustomShortcutSet(Shortcut @NotNull ... shortcuts) {
    myShortcuts = shortcuts.clone();
  }

  @Override
  public Shortcut @NotNull [] getShortcuts() {
    return myShortcuts.clone();
  }
}
