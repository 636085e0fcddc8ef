// Stand-in for the host's Document.
package com.intellij.openapi.editor;

import org.jetbrains.annotations.NotNull;

public interface Document {
  @NotNull String getText();

  @NotNull CharSequence getCharsSequence();

  int getTextLength();

  int getLineNumber(int offset);

  int getLineStartOffset(int line);

  int getLineEndOffset(int line);

  void insertString(int offset, @NotNull CharSequence s);

  void replaceString(int startOffset, int endOffset, @NotNull CharSequence s);

  void deleteString(int startOffset, int endOffset);
}
