// Stand-in for the host's EditorImpl: the editor class of the host.
package com.intellij.openapi.editor.impl;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.EditorKind;
import javax.swing.JComponent;
import javax.swing.JScrollPane;

public abstract class EditorImpl implements Editor {
  public abstract void suppressPainting(boolean suppress);

  public abstract JScrollPane getScrollPane();

  public abstract EditorKind getEditorKind();

  public abstract JComponent getComponent();
}
