// Stand-in for the host's CaretModel.
package com.intellij.openapi.editor;
import org.jetbrains.annotations.NotNull;

public interface CaretModel {
  int getOffset();

  void moveToOffset(int offset);

  LogicalPosition getLogicalPosition();


  @NotNull Caret getCurrentCaret();

  @NotNull VisualPosition getVisualPosition();
}
