// Stand-in for the host's Editor.
package com.intellij.openapi.editor;

import com.intellij.openapi.project.Project;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Editor {
  @NotNull Document getDocument();

  @NotNull CaretModel getCaretModel();

  @Nullable Project getProject();
}
