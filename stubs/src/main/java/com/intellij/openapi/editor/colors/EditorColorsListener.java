// Stand-in for the host's EditorColorsListener.
package com.intellij.openapi.editor.colors;

public interface EditorColorsListener {
  void globalSchemeChange(EditorColorsScheme scheme);
}
