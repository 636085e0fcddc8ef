// Stand-in for the host's Editor.
package com.intellij.openapi.editor;

import org.jetbrains.annotations.NotNull;

public interface Editor {
  @NotNull SelectionModel getSelectionModel();
}
