// Stand-in for the host's HintManagerImpl: the stand-in has no window to show hints in.
package com.intellij.codeInsight.hint;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.LogicalPosition;
import com.intellij.ui.HintHint;
import com.intellij.ui.LightweightHint;
import com.intellij.ui.awt.RelativePoint;

import javax.swing.JComponent;
import java.awt.Point;

public class HintManagerImpl extends HintManager {
  private static final HintManagerImpl ourInstance = new HintManagerImpl();

  public static HintManagerImpl getInstanceImpl() {
    return ourInstance;
  }

  public void showHint(JComponent component, RelativePoint point, int flags, int timeout, Runnable onHidden) {
  }

  public void showGutterHint(LightweightHint hint, Editor editor, int lineNumber, int horizontalOffset, int flags, int timeout,
                             boolean reviveOnEditorChange, HintHint hintInfo) {
  }

  public void showEditorHint(LightweightHint hint, Editor editor, Point point, int flags, int timeout, boolean reviveOnEditorChange,
                             HintHint hintInfo) {
  }

  public static Point getHintPosition(LightweightHint hint, Editor editor, LogicalPosition position, short constraint) {
    // Always the origin here, unlike the platform, which computes a point near the given editor
    // position.
    return new Point();
  }

  public static HintHint createHintHint(Editor editor, Point point, LightweightHint hint, short constraint) {
    return new HintHint(hint.getComponent(), point);
  }
}
