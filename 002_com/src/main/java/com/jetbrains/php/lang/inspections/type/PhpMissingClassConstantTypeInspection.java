/*
 * Inspection whose visitor reports untyped class constants, with a quick fix that inserts the
 * missing type. The fix keeps the field and type it was built with and ignores the descriptor's
 * element. Its label and the inserted text both come from the same relativized type string.
 */
package com.jetbrains.php.lang.inspections.type;

import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.codeInspection.ProblemsHolder;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiElementVisitor;
import com.jetbrains.php.PhpBundle;
import com.jetbrains.php.lang.inspections.PhpInspection;
import com.jetbrains.php.lang.psi.PhpPsiElementFactory;
import com.jetbrains.php.lang.psi.elements.Field;
import com.jetbrains.php.lang.psi.resolve.types.PhpType;

import org.jetbrains.annotations.NotNull;

/**
 * Reports class constants declared without a type whose value has a known type, and adds that type.
 */
public class PhpMissingClassConstantTypeInspection extends PhpInspection {
  @NotNull
  @Override
  public String getDisplayName() {
    return PhpBundle.message("inspection.missing.class.constant.type");
  }

  @NotNull
  @Override
  public PsiElementVisitor buildVisitor(@NotNull ProblemsHolder holder, boolean isOnTheFly) {
    // The holder goes to the visitor, which registers the problems; isOnTheFly is not used here.
    return new PhpMissingClassConstantTypeInspectionBuildVisitor(holder);
  }

  /**
   * Writes the type of the constant's value before the constant's name.
   */
  public static class PhpAddClassConstantTypeQuickFix implements LocalQuickFix {
    private final Field myField;
    private final PhpType myType;

    public PhpAddClassConstantTypeQuickFix(@NotNull Field field, @NotNull PhpType type) {
      myField = field;
      myType = type;
    }

    @NotNull
    @Override
    public String getFamilyName() {
      // The label is built from the same text that applyFix inserts, so the two always match.
      return "Add type '" + myType.toStringRelativized("\\") + "'";
    }

    @Override
    public void applyFix(@NotNull Project project, @NotNull ProblemDescriptor descriptor) {
      // Without a name identifier there is no anchor, so nothing is inserted.
      PsiElement name = myField.getNameIdentifier();
      if (name != null) {
        // The new type element is added to the name's parent just before the name, so it ends up
        // directly in front of the name.
        name.getParent().addBefore(PhpPsiElementFactory.createClassConstantType(project, myType.toStringRelativized("\\")), name);
      }
    }
  }
}
