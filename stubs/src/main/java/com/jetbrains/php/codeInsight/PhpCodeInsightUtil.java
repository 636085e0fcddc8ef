// Stand-in for the host's PhpCodeInsightUtil.
package com.jetbrains.php.codeInsight;

import com.jetbrains.php.lang.documentation.phpdoc.psi.impl.PhpDocTypeImpl;
import com.jetbrains.php.lang.documentation.phpdoc.psi.PhpDocType;
import com.jetbrains.php.lang.psi.resolve.types.PhpType;
import com.jetbrains.php.lang.psi.elements.PhpReference;
import org.jetbrains.annotations.NotNull;
import com.intellij.openapi.util.Condition;
import com.intellij.psi.PsiElement;
import com.jetbrains.php.lang.psi.elements.DoWhile;
import com.jetbrains.php.lang.psi.elements.For;
import com.jetbrains.php.lang.psi.elements.ForeachStatement;
import com.jetbrains.php.lang.psi.elements.While;

public final class PhpCodeInsightUtil {
  /** The type a reference names by its own text. */
  public static @NotNull PhpType getLocalType(@NotNull PhpReference reference) {
    return reference instanceof PhpDocType type ? PhpDocTypeImpl.getLocalType(type) : PhpType.EMPTY;
  }

  public static final Condition<PsiElement> LOOP_STATEMENTS =
    e -> e instanceof For || e instanceof ForeachStatement || e instanceof While || e instanceof DoWhile;
}
