// Stand-in for the host's AnActionButtonRunnable: what a table toolbar button does.
package com.intellij.ui;

public interface AnActionButtonRunnable {
  void run(AnActionButton button);
}
