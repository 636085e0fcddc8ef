// Stand-in for the host's Editor.
package com.intellij.openapi.editor;

import com.intellij.openapi.project.Project;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import com.intellij.openapi.editor.markup.MarkupModel;
import com.intellij.openapi.util.UserDataHolder;
import java.awt.Point;
import javax.swing.JComponent;

public interface Editor extends UserDataHolder {
  @NotNull Document getDocument();

  @NotNull CaretModel getCaretModel();

  @Nullable Project getProject();


  @NotNull MarkupModel getMarkupModel();

  @NotNull Point visualPositionToXY(@NotNull VisualPosition visible);

  @NotNull JComponent getContentComponent();
}
