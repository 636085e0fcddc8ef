// Stand-in for the host's PhpTestFrameworkConfigurationInfoComponent: the framework form's panel of configurations read from a file.
package com.jetbrains.php.testFramework.ui;

import com.intellij.openapi.project.Project;
import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import javax.swing.text.BadLocationException;
import javax.swing.text.Style;
import javax.swing.text.StyledDocument;
import java.util.List;

public abstract class PhpTestFrameworkConfigurationInfoComponent<T> {
  protected final Project myProject;
  protected final @Nullable PhpTestFrameworkBaseConfigurableForm<?> myForm;

  protected PhpTestFrameworkConfigurationInfoComponent(@NotNull Project project, @Nullable PhpTestFrameworkBaseConfigurableForm<?> form) {
    myProject = project;
    myForm = form;
  }

  protected abstract @NotNull @Nls String getConfigurationsHeaderText();

  protected abstract void printConfigurationsInfo(@NotNull StyledDocument doc, @NotNull Style style, @NotNull String configDirectoryPath)
    throws BadLocationException;

  public abstract List<T> analyzeConfigurationFile(@NotNull String configurationPath);

  public abstract @NotNull List<T> getDefaultConfigurations();

  public abstract @NotNull List<T> getConfigurations();

  public abstract @NotNull List<T> getConfigurationsFromSettings();

  protected abstract String getConfigurationPath(@NotNull T configuration);

  public abstract void setConfigurations(@NotNull List<T> configurations);

  public abstract void setConfigurationsToSettings(@NotNull List<T> configurations);
}
