// Stand-in for the host's ComponentWithEmptyText.
package com.intellij.util.ui;

public interface ComponentWithEmptyText {
  StatusText getEmptyText();
}
