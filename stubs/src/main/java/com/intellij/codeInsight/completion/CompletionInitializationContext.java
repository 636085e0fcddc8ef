// Stand-in for the host's CompletionInitializationContext: the editor and project a completion starts in.
package com.intellij.codeInsight.completion;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;

public class CompletionInitializationContext {
  private final Editor myEditor;
  private final Project myProject;

  public CompletionInitializationContext(Editor editor, Project project) {
    myEditor = editor;
    myProject = project;
  }

  public Editor getEditor() {
    return myEditor;
  }

  public Project getProject() {
    return myProject;
  }
}
