// Stand-in for the host's LanguageConsoleImpl: a console with an input editor; the stand-in host creates no editors.
package com.intellij.execution.console;

import com.intellij.execution.impl.ConsoleViewImpl;
import com.intellij.openapi.editor.ex.EditorEx;
import com.intellij.openapi.project.Project;

public class LanguageConsoleImpl extends ConsoleViewImpl {
  public LanguageConsoleImpl(Project project) {
    super(project, false);
  }

  public EditorEx getConsoleEditor() {
    return null;
  }
}
