// Stand-in for the host's EditorHistoryManager.
package com.intellij.openapi.fileEditor.impl;

public final class EditorHistoryManager {
  public interface IncludeInEditorHistoryFile {
  }
}
