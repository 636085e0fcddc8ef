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
    return getCharsSequence().length();
  }

  /** A document that says no more is read-only. */
  default void insertString(int offset, @NotNull CharSequence s) {
    throw new UnsupportedOperationException("Read-only document");
  }

  default void replaceString(int startOffset, int endOffset, @NotNull CharSequence s) {
    throw new UnsupportedOperationException("Read-only document");
  }

  default void deleteString(int startOffset, int endOffset) {
    throw new UnsupportedOperationException("Read-only document");
  }
}
