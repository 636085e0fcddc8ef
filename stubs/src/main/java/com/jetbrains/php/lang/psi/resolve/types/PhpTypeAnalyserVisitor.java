// Stand-in for the host's PhpTypeAnalyserVisitor: the type of a PhpDoc type is the one it names.
package com.jetbrains.php.lang.psi.resolve.types;

import com.jetbrains.php.codeInsight.PhpCodeInsightUtil;
import com.jetbrains.php.lang.documentation.phpdoc.psi.PhpDocType;
import org.jetbrains.annotations.NotNull;

public class PhpTypeAnalyserVisitor extends com.jetbrains.php.lang.psi.visitors.PhpElementVisitor {
  private final PhpType myType = new PhpType();

  @Override
  public void visitPhpDocType(PhpDocType type) {
    myType.add(PhpCodeInsightUtil.getLocalType(type));
  }

  public @NotNull PhpType getType() {
    return myType;
  }
}
