// Stand-in for the host's Editor.
package com.intellij.openapi.editor;

public interface Editor {
  CaretModel getCaretModel();
}
