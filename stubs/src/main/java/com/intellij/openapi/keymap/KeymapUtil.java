// Stand-in for the host's KeymapUtil.
package com.intellij.openapi.keymap;

import com.intellij.openapi.actionSystem.CustomShortcutSet;
import com.intellij.openapi.actionSystem.Shortcut;
import com.intellij.openapi.actionSystem.ShortcutSet;
import org.jetbrains.annotations.NotNull;

public final class KeymapUtil {
  public static @NotNull ShortcutSet getActiveKeymapShortcuts(@NotNull String actionId) {
    return new CustomShortcutSet(KeymapManager.getInstance().getActiveKeymap().getShortcuts(actionId));
  }

  /** The first shortcut of the action in the active keymap, or "" when it has none. */
  public static @NotNull String getFirstKeyboardShortcutText(@NotNull String actionId) {
    Shortcut[] shortcuts = KeymapManager.getInstance().getActiveKeymap().getShortcuts(actionId);
    // Uses toString, not the host's key text.
    return shortcuts.length == 0 ? "" : shortcuts[0].toString();
  }
}
