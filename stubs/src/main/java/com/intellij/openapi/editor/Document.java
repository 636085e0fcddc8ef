// Stand-in for the host's Document.
package com.intellij.openapi.editor;

import org.jetbrains.annotations.NotNull;
import com.intellij.openapi.util.UserDataHolder;

public interface Document extends UserDataHolder {
  String getText();

  int getLineNumber(int offset);

  int getLineStartOffset(int line);

  int getLineEndOffset(int line);

  default @NotNull CharSequence getCharsSequence() {
    return getText();
  }

  default int getTextLength() {
    return getText().length();
  }

  default void insertString(int offset, @NotNull CharSequence s) {
    replaceString(offset, offset, s);
  }

  /** A document that keeps no text of its own cannot be changed. */
  default void replaceString(int startOffset, int endOffset, @NotNull CharSequence s) {
    throw new UnsupportedOperationException("The document is read-only");
  }

  default void deleteString(int startOffset, int endOffset) {
    replaceString(startOffset, endOffset, "");
  }
}
