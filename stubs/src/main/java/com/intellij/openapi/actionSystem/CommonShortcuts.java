// Stand-in for the host's CommonShortcuts: the usual keys.
package com.intellij.openapi.actionSystem;

import javax.swing.KeyStroke;
import java.awt.event.KeyEvent;

/**
 * One-key shortcut sets; the move-up and move-down sets are made anew on each call.
 */
public final class CommonShortcuts {
  private CommonShortcuts() {
  }

  public static final ShortcutSet ENTER = new CustomShortcutSet(new KeyboardShortcut(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), null));
  public static final ShortcutSet ESCAPE = new CustomShortcutSet(new KeyboardShortcut(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), null));

  public static ShortcutSet getMoveUp() {
    return new CustomShortcutSet(new KeyboardShortcut(KeyStroke.getKeyStroke(KeyEvent.VK_UP, 0), null));
  }

  public static ShortcutSet getMoveDown() {
    return new CustomShortcutSet(new KeyboardShortcut(KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, 0), null));
  }
}
