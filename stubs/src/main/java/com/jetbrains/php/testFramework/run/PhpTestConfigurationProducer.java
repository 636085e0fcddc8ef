// Stand-in for the host's PhpTestConfigurationProducer: makes a PHP test run configuration from the element at hand.
package com.jetbrains.php.testFramework.run;

import com.intellij.execution.actions.ConfigurationContext;
import com.intellij.execution.configurations.ConfigurationFactory;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Condition;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.util.PsiUtilCore;
import com.intellij.util.Function;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class PhpTestConfigurationProducer<T extends PhpTestRunConfiguration> {
  protected final PhpDefaultTestRunnerSettingsValidator myValidator;

  /**
   * Only the validator is kept; the file-to-scope, method-naming and method-test arguments are
   * dropped, so this stub never sets up a run of one test method as the host's producer can.
   */
  protected PhpTestConfigurationProducer(@NotNull PhpDefaultTestRunnerSettingsValidator validator, @NotNull Function<PsiFile, PsiElement> fileToScope,
                                         @NotNull Function<PsiElement, String> methodNamer, @NotNull Condition<PsiElement> isMethod) {
    myValidator = validator;
  }

  public abstract @NotNull ConfigurationFactory getConfigurationFactory();

  protected abstract boolean isEnabled(@NotNull Project project);

  protected abstract @Nullable VirtualFile getWorkingDirectory(@NotNull PsiElement element);

  /** A directory runs as a directory, anything else as its file. */
  protected @Nullable PsiElement setupConfiguration(@NotNull PhpTestRunnerSettings testRunnerSettings, @NotNull PsiElement element,
                                                    @NotNull VirtualFile virtualFile) {
    if (element instanceof PsiDirectory) {
      testRunnerSettings.setScope(PhpTestRunnerSettings.Scope.Directory);
      testRunnerSettings.setDirectoryPath(virtualFile.getPath());
    }
    else {
      testRunnerSettings.setScope(PhpTestRunnerSettings.Scope.File);
      testRunnerSettings.setFilePath(virtualFile.getPath());
    }
    return element;
  }

  protected boolean isConfigurationFromContext(@NotNull PhpTestRunnerSettings testRunnerSettings, @NotNull PsiElement psiElement) {
    VirtualFile file = PsiUtilCore.getVirtualFile(psiElement);
    if (file == null) return false;
    return testRunnerSettings.getScope() == PhpTestRunnerSettings.Scope.Directory
           ? file.getPath().equals(testRunnerSettings.getDirectoryPath())
           : file.getPath().equals(testRunnerSettings.getFilePath());
  }

  protected boolean setupConfigurationFromContext(@NotNull T configuration, @NotNull ConfigurationContext context,
                                                  @NotNull Ref<PsiElement> sourceElement) {
    PsiElement element = sourceElement.get();
    VirtualFile file = element == null ? null : PsiUtilCore.getVirtualFile(element);
    if (file == null || !isEnabled(configuration.getProject())) return false;
    PsiElement source = setupConfiguration(configuration.getSettings().getRunnerSettings(), element, file);
    if (source == null) return false;
    sourceElement.set(source);
    return true;
  }
}
