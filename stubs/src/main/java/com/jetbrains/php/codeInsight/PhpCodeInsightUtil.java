// Stand-in for the host's PhpCodeInsightUtil.
package com.jetbrains.php.codeInsight;

import com.intellij.openapi.util.Condition;
import com.intellij.psi.PsiElement;
import com.jetbrains.php.lang.psi.elements.DoWhile;
import com.jetbrains.php.lang.psi.elements.For;
import com.jetbrains.php.lang.psi.elements.ForeachStatement;
import com.jetbrains.php.lang.psi.elements.While;

public final class PhpCodeInsightUtil {
  public static final Condition<PsiElement> LOOP_STATEMENTS =
    e -> e instanceof For || e instanceof ForeachStatement || e instanceof While || e instanceof DoWhile;
}
