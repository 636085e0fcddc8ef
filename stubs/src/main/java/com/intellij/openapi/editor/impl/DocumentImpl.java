// Stand-in for the host's DocumentImpl: text in memory with its listeners.
package com.intellij.openapi.editor.impl;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.event.DocumentEvent;
import com.intellij.openapi.editor.event.DocumentListener;
import com.intellij.openapi.util.UserDataHolderBase;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.jetbrains.annotations.NotNull;

public class DocumentImpl extends UserDataHolderBase implements Document {
  private final StringBuilder myText;
  private final List<DocumentListener> myListeners = new CopyOnWriteArrayList<>();

  public DocumentImpl(@NotNull CharSequence text) {
    myText = new StringBuilder(text);
  }

  public DocumentImpl(@NotNull CharSequence text, boolean acceptSlashR) {
    // acceptSlashR is ignored, while the platform's document rejects \r unless it is true.
    this(text);
  }

  /**
   * Does nothing, so the document stays writable.
   */
  public void setReadOnly(boolean readOnly) {
  }

  public int getLineCount() {
    return getLineNumber(myText.length()) + 1;
  }

  @Override
  public String getText() {
    return myText.toString();
  }

  @Override
  public @NotNull CharSequence getCharsSequence() {
    return getText();
  }

  @Override
  public void insertString(int offset, @NotNull CharSequence s) {
    replaceString(offset, offset, s);
  }

  @Override
  public void deleteString(int startOffset, int endOffset) {
    replaceString(startOffset, endOffset, "");
  }

  @Override
  public void replaceString(int startOffset, int endOffset, @NotNull CharSequence s) {
    String text = getText();
    setText(text.substring(0, startOffset) + s + text.substring(endOffset));
  }

  @Override
  public int getTextLength() {
    return myText.length();
  }

  @Override
  public void setText(@NotNull CharSequence text) {
    DocumentEvent event = new DocumentEvent(this);
    for (DocumentListener listener : myListeners) listener.beforeDocumentChange(event);
    myText.setLength(0);
    myText.append(text);
    for (DocumentListener listener : myListeners) listener.documentChanged(event);
  }

  @Override
  public void addDocumentListener(@NotNull DocumentListener listener) {
    myListeners.add(listener);
  }

  @Override
  public int getLineNumber(int offset) {
    int line = 0;
    for (int i = 0; i < offset && i < myText.length(); i++) {
      if (myText.charAt(i) == '\n') line++;
    }
    return line;
  }

  @Override
  public int getLineStartOffset(int line) {
    int offset = 0;
    for (int i = 0; i < line; i++) offset = myText.indexOf("\n", offset) + 1;
    return offset;
  }

  @Override
  public int getLineEndOffset(int line) {
    int end = myText.indexOf("\n", getLineStartOffset(line));
    return end < 0 ? myText.length() : end;
  }
}
