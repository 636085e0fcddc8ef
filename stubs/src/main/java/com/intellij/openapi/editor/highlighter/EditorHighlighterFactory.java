// Stand-in for the host's EditorHighlighterFactory: no language's highlighter is loaded, so files get none.
package com.intellij.openapi.editor.highlighter;

import com.intellij.openapi.editor.colors.EditorColorsScheme;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class EditorHighlighterFactory {
  private static final EditorHighlighterFactory INSTANCE = new EditorHighlighterFactory();

  public static @NotNull EditorHighlighterFactory getInstance() {
    return INSTANCE;
  }

  public @Nullable EditorHighlighter createEditorHighlighter(@NotNull VirtualFile file, @Nullable EditorColorsScheme scheme,
                                                            @Nullable Project project) {
    // Always null, while the platform always returns a highlighter.
    return null;
  }
}
