/*
 * Inspection that reports array keys and indexes whose inferred type cannot serve as a key. The
 * visitor passes the first PSI child of each ARRAY_KEY or ARRAY_INDEX element to analyzeElement.
 * That method completes the child's type and reports it when the type shares no member with
 * PRIMITIVE_TYPE_SET. Undefined or empty types are never reported, so only keys with a known type
 * outside the set are flagged.
 */
package com.jetbrains.php.lang.inspections;

import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.tree.IElementType;
import com.jetbrains.php.PhpBundle;
import com.jetbrains.php.lang.parser.PhpElementTypes;
import com.jetbrains.php.lang.psi.elements.PhpPsiElement;
import com.jetbrains.php.lang.psi.elements.PhpTypedElement;
import com.jetbrains.php.lang.psi.resolve.types.PhpType;
import com.jetbrains.php.lang.psi.visitors.PhpElementVisitor;
import com.jetbrains.php.refactoring.PhpRefactoringUtil;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PhpIllegalArrayKeyTypeInspection extends PhpInspection {
  /**
   * Both messages are read from the bundle once, when the class is loaded.
   */
  private static final String DISPLAY_NAME = PhpBundle.message("inspection.illegal.array.key.type");
  private static final String ERROR = PhpBundle.message("inspection.illegal.array.key.type.problem");

  @Nls
  @NotNull
  public String getDisplayName() {
    return DISPLAY_NAME;
  }

  @NotNull
  public String[] getGroupPath() {
    return GROUP_PATH_TYPE_COMPATIBILITY;
  }

  @NotNull
  public PsiElementVisitor buildVisitor(@NotNull final ProblemsHolder holder, final boolean isOnTheFly) {
    return new PhpElementVisitor(){
      @Override
      public void visitPhpElement(PhpPsiElement element) {
        final IElementType t = element.getNode().getElementType();
        if (t == PhpElementTypes.ARRAY_KEY || t == PhpElementTypes.ARRAY_INDEX) {
          analyzeElement(element.getFirstPsiChild(), holder);
        }
      }
    };
  }

  /**
   * Types accepted for keys; mixed and null are included, so loosely typed keys pass.
   */
  private static final PhpType PRIMITIVE_TYPE_SET = new PhpType().add(PhpType.STRING).add(PhpType.INT)
                                                                             .add(PhpType.MIXED).add(PhpType.NULL)
                                                                             .add(PhpType.BOOLEAN)
                                                                             .add(PhpType.NUMBER);

  private static void analyzeElement(@Nullable final PhpPsiElement firstPsiChild, final ProblemsHolder holder) {
    // A missing child, or a child that is not a typed element, is skipped without a report.
    if (firstPsiChild instanceof PhpTypedElement) {
      final Project project = firstPsiChild.getProject();
      PhpRefactoringUtil.getCompletedType((PhpTypedElement)firstPsiChild, project);
      final PhpType cleanType = PhpRefactoringUtil.getCompletedType((PhpTypedElement)firstPsiChild, project);

      // A key typed \Foo shares nothing with the set and is reported, while int|\Foo intersects
      // through int and passes.
      if (!cleanType.isUndefined() &&
          !cleanType.isEmpty() &&
          !PhpType.intersects(cleanType, PRIMITIVE_TYPE_SET)) {
        // In the editor the message is followed by the offending type's text; batch runs get the
        // bare message. An empty quick-fix array means no fix is offered.
        holder.registerProblem(firstPsiChild, holder.isOnTheFly() ? ERROR + " " + cleanType.toStringRelativized("\\") : ERROR,
                               new LocalQuickFix[0]);
      }
    }
  }
}
