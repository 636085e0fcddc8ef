// Stand-in for the host's SelectionModel.
package com.intellij.openapi.editor;

public interface SelectionModel {
  void setSelection(int startOffset, int endOffset);

  boolean hasSelection();

  int getSelectionStart();
}
