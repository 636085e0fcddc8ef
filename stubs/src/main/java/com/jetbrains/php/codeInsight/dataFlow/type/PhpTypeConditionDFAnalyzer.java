// Stand-in for the host's PhpTypeConditionDFAnalyzer.
package com.jetbrains.php.codeInsight.dataFlow.type;

import com.jetbrains.php.lang.PhpLangUtil;
import com.jetbrains.php.lang.psi.elements.StringLiteralExpression;
import org.jetbrains.annotations.NotNull;

public final class PhpTypeConditionDFAnalyzer {
  /** The class a string such as 'Foo\Bar' names, as a fully qualified name. */
  public static @NotNull String getClassFqnFromContent(@NotNull StringLiteralExpression literal) {
    return PhpLangUtil.toFQN(literal.getContents());
  }
}
