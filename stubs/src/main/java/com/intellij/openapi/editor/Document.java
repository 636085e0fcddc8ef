// Stand-in for the host's Document.
package com.intellij.openapi.editor;

import org.jetbrains.annotations.NotNull;
import com.intellij.openapi.util.UserDataHolder;
import com.intellij.openapi.editor.event.DocumentListener;

public interface Document extends UserDataHolder {
  String getText();

  int getLineNumber(int offset);

  int getLineStartOffset(int line);

  int getLineEndOffset(int line);

  @NotNull CharSequence getCharsSequence();

  int getTextLength();

  void insertString(int offset, @NotNull CharSequence s);

  void replaceString(int startOffset, int endOffset, @NotNull CharSequence s);

  void deleteString(int startOffset, int endOffset);

  /**
   * Always 0 here, while the platform's stamp changes with every modification.
   */
  default long getModificationStamp() {
    return 0;
  }



  default void setText(@NotNull CharSequence text) {
    replaceString(0, getTextLength(), text);
  }

  /** A document that tells no one of its changes keeps no listeners. */
  default void addDocumentListener(@NotNull DocumentListener listener) {
  }
}
