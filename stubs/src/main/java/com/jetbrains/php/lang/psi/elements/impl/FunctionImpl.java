// Stand-in for the host's FunctionImpl: a PHP function element.
package com.jetbrains.php.lang.psi.elements.impl;

import com.intellij.lang.ASTNode;
import com.jetbrains.php.lang.psi.stubs.PhpNamedStub;
import org.jetbrains.annotations.NotNull;

public class FunctionImpl extends PhpNamedElementImpl<PhpNamedStub> {
  public FunctionImpl(@NotNull ASTNode node) {
    super(node);
  }
}
