// Stand-in for the host's EditorKind.
package com.intellij.openapi.editor;

public enum EditorKind {
  UNTYPED, MAIN_EDITOR, CONSOLE, DIFF, PREVIEW
}
