// Stand-in for the host's EditorColorsScheme.
package com.intellij.openapi.editor.colors;

import org.jetbrains.annotations.NotNull;

public interface EditorColorsScheme {
  @NotNull String getName();

  /** The stand-in schemes define no attributes. */
  default @org.jetbrains.annotations.Nullable com.intellij.openapi.editor.markup.TextAttributes getAttributes(TextAttributesKey key) {
    return null;
  }

  default FontPreferences getFontPreferences() {
    return new FontPreferences();
  }
}
