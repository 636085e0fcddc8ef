/*
 * Builds Codeception run configurations from the selected context: PHP test classes and methods,
 * Gherkin features and runnable scenarios, and test directories. The base producer gets a
 * file-to-scope function, an element namer and a test-element filter, and does the generic work.
 * This class adds a directory branch that selects a Codeception test type by folder name, plus the
 * matching check that later recognises such configurations. Around setup, the originally selected
 * element is put back whenever the base narrowed it to a Gherkin node.
 */
package com.jetbrains.php.codeception.run;

import com.intellij.execution.actions.ConfigurationContext;
import com.intellij.execution.configurations.ConfigurationFactory;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Condition;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.psi.util.PsiUtilCore;
import com.intellij.util.Function;
import com.intellij.util.PathUtil;
import com.jetbrains.php.behat.BehatUtil;
import com.jetbrains.php.codeception.CodeceptionTestDescriptor;
import com.jetbrains.php.codeception.CodeceptionUtil;
import com.jetbrains.php.lang.psi.PhpFile;
import com.jetbrains.php.lang.psi.PhpPsiUtil;
import com.jetbrains.php.lang.psi.elements.Method;
import com.jetbrains.php.lang.psi.elements.PhpClass;
import com.jetbrains.php.testFramework.run.PhpTestConfigurationProducer;
import com.jetbrains.php.testFramework.run.PhpTestRunnerSettings;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.cucumber.psi.GherkinFeature;
import org.jetbrains.plugins.cucumber.psi.GherkinFile;
import org.jetbrains.plugins.cucumber.psi.GherkinStepsHolder;

public class CodeceptionRunConfigurationProducer extends PhpTestConfigurationProducer<CodeceptionRunConfiguration> {

  /**
   * Only PHP methods and Gherkin step holders that BehatUtil reports as runnable count as
   * single-test targets; other elements fall back to file or class scope.
   */
  private static final Condition<PsiElement> METHOD = element -> element instanceof Method ||
                                                                 element instanceof GherkinStepsHolder && BehatUtil.isRunnableStepHolder((GherkinStepsHolder)element);
  /**
   * Scenarios are named by their scenario title and other named elements by getName(); anything
   * else yields null.
   */
  private static final Function<PsiElement, String> METHOD_NAMER = element -> {
    if (element instanceof GherkinStepsHolder) {
      return ((GherkinStepsHolder)element).getScenarioName();
    }
    if (element instanceof PsiNamedElement) {
      return ((PsiNamedElement)element).getName();
    }
    return null;
  };
  /**
   * A Gherkin file maps to its first GherkinFeature child, or null if it has none. A PHP file maps
   * to the first class whose name passes the Codeception test-class check, or to the file itself
   * if no class does. Any other file type maps to null.
   */
  private static final Function<PsiFile, PsiElement> FILE_TO_SCOPE = file -> {
    if (file instanceof GherkinFile) {
      return PsiTreeUtil.getChildOfType(file, GherkinFeature.class);
    }
    else if (file instanceof PhpFile) {
      final PhpClass clazz = PhpPsiUtil.findClass((PhpFile)file, phpClass -> CodeceptionTestDescriptor.INSTANCE.isTestClassName(phpClass.getName()));
      return clazz != null ? clazz : file;
    }
    return null;
  };

  public CodeceptionRunConfigurationProducer() {
    super(CodeceptionRunConfiguration.VALIDATOR, FILE_TO_SCOPE, METHOD_NAMER, METHOD);
  }

  @NotNull
  @Override
  public ConfigurationFactory getConfigurationFactory() {
    final ConfigurationFactory factory = CodeceptionRunConfigurationType.getInstance().getConfigurationFactories()[0];
    //noinspection ConstantConditions
    return factory;
  }

  @Override
  protected boolean isEnabled(@NotNull Project project) {
    return CodeceptionUtil.isEnabled(project);
  }

  @Override
  protected @Nullable PsiElement setupConfiguration(@NotNull PhpTestRunnerSettings testRunnerSettings, @NotNull PsiElement element, @NotNull VirtualFile virtualFile) {
    if (element instanceof PsiDirectory) {
      final String name = PathUtil.getFileName(virtualFile.getPath());
      // A null result from the validator means the folder name is accepted as a test type. For a
      // directory named unit, the scope becomes Type with selected type unit. A non-null result
      // falls through to the base handling.
      if (myValidator.isTypeValid(name) == null) {
        testRunnerSettings.setScope(PhpTestRunnerSettings.Scope.Type);
        testRunnerSettings.setSelectedType(name);
        return element;
      }
    }
    return super.setupConfiguration(testRunnerSettings, element, virtualFile);
  }

  @Override
  protected boolean isConfigurationFromContext(@NotNull PhpTestRunnerSettings testRunnerSettings, @NotNull PsiElement psiElement) {
    // A Type-scoped configuration matches only a directory whose last path segment equals the
    // stored type. Anything else, including a directory with no virtual file, returns false
    // without trying base matching.
    if (testRunnerSettings.getScope() == PhpTestRunnerSettings.Scope.Type) {
      if (psiElement instanceof PsiDirectory) {
        final VirtualFile virtualFile = PsiUtilCore.getVirtualFile(psiElement);
        if (virtualFile != null) {
          final String name = PathUtil.getFileName(virtualFile.getPath());
          return StringUtil.equals(name, testRunnerSettings.getSelectedType());
        }
      }
      return false;
    }
    return super.isConfigurationFromContext(testRunnerSettings, psiElement);
  }

  @Override
  protected VirtualFile getWorkingDirectory(@NotNull PsiElement element) {
    // For a directory, the working directory is its parent, so selecting tests/unit runs from
    // tests. A directory with no parent gives null.
    if (element instanceof PsiDirectory) {
      final PsiDirectory directory = ((PsiDirectory)element).getParentDirectory();
      return directory != null ? directory.getVirtualFile() : null;
    }
    final PsiFile file = element.getContainingFile();
    if (file != null) {
      final PsiDirectory directory = file.getContainingDirectory();
      return directory != null ? directory.getVirtualFile() : null;
    }
    return null;
  }

  @Override
  protected boolean setupConfigurationFromContext(@NotNull CodeceptionRunConfiguration configuration,
                                                  @NotNull ConfigurationContext context,
                                                  @NotNull Ref<PsiElement> sourceElement) {
    // Captured before the base call, because that call may replace the element held in the Ref.
    final PsiElement savedElement = sourceElement.get();
    final boolean isSetup = super.setupConfigurationFromContext(configuration, context, sourceElement);
    // Keep the original element when the base class narrowed it to a Gherkin scenario or feature
    if (isSetup && (sourceElement.get() instanceof GherkinStepsHolder || sourceElement.get() instanceof GherkinFeature)) {
      sourceElement.set(savedElement);
    }
    return isSetup;
  }
}
