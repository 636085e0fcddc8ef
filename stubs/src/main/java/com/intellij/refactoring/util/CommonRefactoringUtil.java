// Stand-in for the host's CommonRefactoringUtil: refactoring errors shown to the user.
package com.intellij.refactoring.util;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.Messages;

public final class CommonRefactoringUtil {
  private CommonRefactoringUtil() {
  }

  /** A hint in the editor; with no hint manager loaded, the error dialog. */
  public static void showErrorHint(Project project, Editor editor, String message, String title, String helpId) {
    showErrorMessage(title, message, helpId, project);
  }

  public static void showErrorMessage(String title, String message, String helpId, Project project) {
    Messages.showErrorDialog(project, message, title);
  }
}
