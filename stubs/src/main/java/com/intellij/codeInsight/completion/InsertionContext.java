// Stand-in for the host's InsertionContext: where a chosen variant is inserted.
package com.intellij.codeInsight.completion;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;

public class InsertionContext {
  private final Editor myEditor;
  private final int myTailOffset;

  /**
   * The project is dropped; the platform keeps it.
   */
  public InsertionContext(Editor editor, Project project, int tailOffset) {
    myEditor = editor;
    myTailOffset = tailOffset;
  }

  public Editor getEditor() {
    return myEditor;
  }

  public Document getDocument() {
    return myEditor.getDocument();
  }

  public int getTailOffset() {
    return myTailOffset;
  }
}
