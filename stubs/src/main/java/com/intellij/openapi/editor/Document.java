// Stand-in for the host's Document.
package com.intellij.openapi.editor;

import com.intellij.openapi.editor.event.DocumentListener;
import com.intellij.openapi.util.UserDataHolder;
import org.jetbrains.annotations.NotNull;

public interface Document extends UserDataHolder {
  String getText();

  default int getTextLength() {
    return getText().length();
  }

  void setText(@NotNull CharSequence text);

  void addDocumentListener(@NotNull DocumentListener listener);

  int getLineNumber(int offset);

  int getLineStartOffset(int line);

  int getLineEndOffset(int line);

  default void insertString(int offset, @NotNull CharSequence s) {
    String text = getText();
    setText(text.substring(0, offset) + s + text.substring(offset));
  }
}
