// Stand-in for the host's AsyncProcessIcon: a busy indicator with a name.
package com.intellij.util.ui;

import org.jetbrains.annotations.NotNull;

import javax.swing.JComponent;

public class AsyncProcessIcon extends JComponent {
  public AsyncProcessIcon(@NotNull String name) {
    setName(name);
  }
}
