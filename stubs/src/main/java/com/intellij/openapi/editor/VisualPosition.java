// Stand-in for the host's VisualPosition.
package com.intellij.openapi.editor;

public class VisualPosition {
  public final int line;
  public final int column;

  public VisualPosition(int line, int column) {
    this.line = line;
    this.column = column;
  }
}
