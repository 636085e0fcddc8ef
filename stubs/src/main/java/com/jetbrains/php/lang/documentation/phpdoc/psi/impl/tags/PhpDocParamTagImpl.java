// Stand-in for the host's PhpDocParamTagImpl.
package com.jetbrains.php.lang.documentation.phpdoc.psi.impl.tags;

import com.intellij.lang.ASTNode;
import org.jetbrains.annotations.NotNull;

public class PhpDocParamTagImpl extends PhpDocTagImpl {
  public PhpDocParamTagImpl(@NotNull ASTNode node) {
    super(node);
  }
}
