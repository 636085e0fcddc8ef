/*
 * Flags foreach statements whose iterated expression has a scalar type. For each foreach, the
 * visitor takes the argument and computes its completed type through PhpRefactoringUtil. It
 * compares that type with UNSUPPORTED_TYPE_SET and registers one problem on the argument when it
 * matches.
 */
package com.jetbrains.php.lang.inspections;

import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.jetbrains.php.PhpBundle;
import com.jetbrains.php.lang.psi.elements.ForeachStatement;
import com.jetbrains.php.lang.psi.elements.PhpTypedElement;
import com.jetbrains.php.lang.psi.resolve.types.PhpType;
import com.jetbrains.php.lang.psi.visitors.PhpElementVisitor;
import com.jetbrains.php.refactoring.PhpRefactoringUtil;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;

public class PhpWrongForeachArgumentTypeInspection extends PhpInspection {

  private static final String DISPLAY_NAME = PhpBundle.message("inspection.wrong.foreach.argument.type");
  /**
   * Fixed message used in batch runs, where the type text is not included.
   */
  private static final String ERROR_BATCH = PhpBundle.message("inspection.wrong.foreach.argument.type.problem.batch");

  @Nls
  @NotNull
  @Override
  public String getDisplayName() {
    return DISPLAY_NAME;
  }

  @NotNull
  @Override
  public String[] getGroupPath() {
    return GROUP_PATH_TYPE_COMPATIBILITY;
  }

  @NotNull
  @Override
  public PsiElementVisitor buildVisitor(@NotNull final ProblemsHolder holder, final boolean isOnTheFly) {
    return new PhpElementVisitor() {
      @Override
      public void visitPhpForeach(ForeachStatement foreach) {
        PsiElement argument = foreach.getArgument();
        // Arguments that are not typed elements are never checked.
        if (argument instanceof PhpTypedElement) {
          Project project = argument.getProject();

          // XXX: check for imported classes which implement *Traversable interfaces.
          // XXX: check for DateInterval - it's traversable.

          PhpType argumentType = PhpRefactoringUtil.getCompletedType((PhpTypedElement)argument, project);
          // A problem is raised when PhpType.isSubType places the argument's completed type within
          // the set of string, float, int and boolean.
          if (PhpType.isSubType(argumentType, UNSUPPORTED_TYPE_SET)) {
            String errorMessage;
            // On-the-fly messages include the resolved type text, while batch runs use the fixed
            // ERROR_BATCH message.
            if (isOnTheFly) {
              errorMessage = PhpBundle.message("inspection.wrong.foreach.argument.type.problem", argumentType.toStringResolved());
            } else {
              errorMessage = ERROR_BATCH;
            }
            holder.registerProblem(argument, errorMessage);
          }
        }
      }
    };
  }

  /**
   * Filled once in the static initializer below with the four scalar types, and read only when the
   * visitor runs.
   */
  private final static PhpType UNSUPPORTED_TYPE_SET;

  static {
    UNSUPPORTED_TYPE_SET = new PhpType();
    UNSUPPORTED_TYPE_SET.add(PhpType.STRING);
    UNSUPPORTED_TYPE_SET.add(PhpType.FLOAT);
    UNSUPPORTED_TYPE_SET.add(PhpType.INT);
    UNSUPPORTED_TYPE_SET.add(PhpType.BOOLEAN);
  }
}
