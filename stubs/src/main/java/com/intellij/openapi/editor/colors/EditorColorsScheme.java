// Stand-in for the host's EditorColorsScheme.
package com.intellij.openapi.editor.colors;

import org.jetbrains.annotations.NotNull;

public interface EditorColorsScheme {
  @NotNull String getName();
}
