// Stand-in for the host's ContextInterfaceProvider: the base class of step-definition classes and how new ones are generated.
package com.jetbrains.php.behat;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;
import com.jetbrains.php.lang.psi.elements.PhpClass;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ContextInterfaceProvider {
  @Nullable PhpClass getContextInterface(@NotNull Project project);

  boolean isApplicable(@NotNull Project project);

  int getWeight();

  @NotNull String getDefaultStepFileName();

  @NotNull String getStepDefinitionDirName();

  @NotNull String getDummyStepException();

  @NotNull String generateContent(@NotNull Project project, @NotNull String contextClassName);

  void tuneGeneratedContent(@NotNull Project project, @NotNull PsiFile newFile);
}
