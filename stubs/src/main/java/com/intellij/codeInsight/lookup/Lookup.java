// Stand-in for the host's Lookup: the list of completion variants shown in an editor.
package com.intellij.codeInsight.lookup;

import com.intellij.openapi.editor.Editor;

public interface Lookup {
  Editor getEditor();

  Editor getTopLevelEditor();

  boolean isCompletion();
}
