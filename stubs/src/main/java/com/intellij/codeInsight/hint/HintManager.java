// Stand-in for the host's HintManager: its hint flags and positions.
package com.intellij.codeInsight.hint;

import com.intellij.openapi.editor.Editor;

public abstract class HintManager {
  public static final short ABOVE = 1;
  public static final short UNDER = 2;
  public static final short LEFT = 3;
  public static final short RIGHT = 4;

  public static final int HIDE_BY_ESCAPE = 0x01;
  public static final int HIDE_BY_ANY_KEY = 0x02;
  public static final int HIDE_BY_LOOKUP_ITEM_CHANGE = 0x04;
  public static final int HIDE_BY_TEXT_CHANGE = 0x08;
  public static final int HIDE_BY_OTHER_HINT = 0x10;
  public static final int HIDE_BY_SCROLLING = 0x20;
  public static final int HIDE_IF_OUT_OF_EDITOR = 0x40;
  public static final int UPDATE_BY_SCROLLING = 0x80;
  public static final int HIDE_BY_MOUSEOVER = 0x100;
  public static final int DONT_CONSUME_ESCAPE = 0x200;
  public static final int HIDE_BY_CARET_MOVE = 0x400;

  public static HintManager getInstance() {
    return HintManagerImpl.getInstanceImpl();
  }

  /**
   * Shows nothing here, unlike the platform, which displays the hint in the editor; the same holds
   * for showErrorHint.
   */
  public void showInformationHint(Editor editor, String text) {
  }

  public void showErrorHint(Editor editor, String text) {
  }

  public void hideAllHints() {
  }
}
