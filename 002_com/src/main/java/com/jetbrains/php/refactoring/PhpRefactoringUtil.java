package com.jetbrains.php.refactoring;

import com.intellij.openapi.project.Project;
import com.jetbrains.php.lang.psi.elements.PhpTypedElement;
import com.jetbrains.php.lang.psi.resolve.types.PhpType;

import org.jetbrains.annotations.NotNull;

/**
 * Helpers shared by the PHP refactorings and inspections.
 */
public final class PhpRefactoringUtil {
  private PhpRefactoringUtil() {
  }

  /**
   * The element's type with its signatures resolved in the project.
   */
  @NotNull
  public static PhpType getCompletedType(@NotNull PhpTypedElement element, @NotNull Project project) {
    return element.getType().global(project);
  }
}
