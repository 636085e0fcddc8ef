// Stand-in for the host's Editor.
package com.intellij.openapi.editor;

import com.intellij.openapi.project.Project;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.intellij.openapi.editor.markup.MarkupModel;
import com.intellij.openapi.util.UserDataHolder;
import java.awt.Point;
import javax.swing.JComponent;

public interface Editor extends com.intellij.openapi.util.UserDataHolder {
  @NotNull Document getDocument();

  @NotNull CaretModel getCaretModel();

  @Nullable Project getProject();

  /**
   * Always false in this stub, unlike the host's editor once released.
   */
  default boolean isDisposed() {
    return false;
  }

  /** The stand-in lays out no text, so every position is the first one. */
  default @NotNull LogicalPosition visualToLogicalPosition(@NotNull VisualPosition visiblePos) {
    return new LogicalPosition(0, 0);
  }

  default @NotNull LogicalPosition xyToLogicalPosition(@NotNull Point p) {
    return new LogicalPosition(0, 0);
  }

  /** The point of an offset in the editor component; there is no component laid out here. */
  default @NotNull java.awt.Point offsetToXY(int offset) {
    return new java.awt.Point(0, 0);
  }

  @NotNull SelectionModel getSelectionModel();


  @NotNull MarkupModel getMarkupModel();

  @NotNull Point visualPositionToXY(@NotNull VisualPosition visible);

  @NotNull JComponent getContentComponent();
}
