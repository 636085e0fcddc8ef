// Stand-in for the host's PhpCodeValidationUtil.
package com.jetbrains.php.lang;

import com.intellij.psi.PsiElement;
import com.jetbrains.php.lang.psi.elements.ConstantReference;
import com.jetbrains.php.lang.psi.elements.StringLiteralExpression;
import com.jetbrains.php.lang.parser.PhpElementTypes;
import com.jetbrains.php.lang.psi.PhpPsiUtil;
import org.jetbrains.annotations.NotNull;

public final class PhpCodeValidationUtil {
  /** A literal or a constant: what a class constant may be set to without running code. */
  public static boolean isAllowedAsConstantValue(@NotNull PsiElement value) {
    return value instanceof StringLiteralExpression || value instanceof ConstantReference || PhpPsiUtil.isOfType(value, PhpElementTypes.NUMBER);
  }

  /** What a field may default to: what a constant may be, or an array that calls nothing and reads no variable. */
  public static boolean isAllowedAsFieldDefaultValue(@NotNull PsiElement value) {
    if (value instanceof com.jetbrains.php.lang.psi.elements.ArrayCreationExpression) {
      return com.intellij.psi.util.PsiTreeUtil.findChildOfType(value, com.jetbrains.php.lang.psi.elements.Variable.class) == null &&
             com.intellij.psi.util.PsiTreeUtil.findChildOfType(value, com.jetbrains.php.lang.psi.elements.FunctionReference.class) == null &&
             com.intellij.psi.util.PsiTreeUtil.findChildOfType(value, com.jetbrains.php.lang.psi.elements.NewExpression.class) == null;
    }
    return isAllowedAsConstantValue(value);
  }
}
