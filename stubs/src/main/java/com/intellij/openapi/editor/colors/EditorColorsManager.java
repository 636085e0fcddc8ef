// Stand-in for the host's EditorColorsManager: one global scheme with no attributes defined.
package com.intellij.openapi.editor.colors;

import org.jetbrains.annotations.NotNull;

public class EditorColorsManager {
  public static final com.intellij.util.messages.Topic<EditorColorsListener> TOPIC = new com.intellij.util.messages.Topic<>(EditorColorsListener.class);

  private static final EditorColorsManager ourInstance = new EditorColorsManager();
  /**
   * A fixed scheme named Default, whose getAttributes gives null for every key.
   */
  private final EditorColorsScheme myGlobalScheme = () -> "Default";

  public static EditorColorsManager getInstance() {
    return ourInstance;
  }

  public @NotNull EditorColorsScheme getGlobalScheme() {
    return myGlobalScheme;
  }
}
