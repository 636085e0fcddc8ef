/*
 * A contract for supplying template-based file creation: the template name, the target file path,
 * and the properties for a given directory.
 */
package com.jetbrains.php.templates;

import com.intellij.psi.PsiDirectory;

import java.util.Properties;

import org.jetbrains.annotations.NotNull;

public interface CreateFromTemplateDataProvider {
  public @NotNull String getTemplateName();

  public @NotNull String getFilePath();

  public @NotNull Properties getProperties(PsiDirectory directory);
}
