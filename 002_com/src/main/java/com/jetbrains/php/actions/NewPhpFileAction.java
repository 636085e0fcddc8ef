/*
 * Shows a NewPhpFileDialog for the target directory and returns the confirmed dialog as the
 * template data provider for the base action, or null when it is not closed with OK.
 */
package com.jetbrains.php.actions;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiDirectory;
import com.jetbrains.php.PhpBundle;
import com.jetbrains.php.templates.CreateFromTemplateDataProvider;

import org.jetbrains.annotations.NotNull;

public class NewPhpFileAction extends NewPhpBaseAction {
  public NewPhpFileAction() {
    super(PhpBundle.message("actions.new.php.file.action.name"), PhpBundle.message("actions.new.php.file.action.description"));
  }

  @Override
  protected CreateFromTemplateDataProvider getDataProvider(@NotNull Project project, @NotNull PsiDirectory dir) {
    final NewPhpFileDialog dialog = new NewPhpFileDialog(project, dir);
    dialog.show();
    // The dialog itself serves as the provider, so nothing is copied out of it.
    if (!dialog.isOK()) return null;

    return dialog;
  }

  @NotNull
  @Override
  protected String getActionName() {
    return PhpBundle.message("actions.new.php.file.action.name");
  }
}
