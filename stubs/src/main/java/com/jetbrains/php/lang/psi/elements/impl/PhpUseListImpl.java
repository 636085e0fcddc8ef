// Stand-in for the host's PhpUseListImpl.
package com.jetbrains.php.lang.psi.elements.impl;

import com.intellij.lang.ASTNode;
import com.jetbrains.php.lang.psi.elements.PhpUseList;
import com.jetbrains.php.lang.psi.stubs.PhpUseListStub;
import org.jetbrains.annotations.NotNull;

public class PhpUseListImpl extends PhpPsiElementImpl<PhpUseListStub> implements PhpUseList {
  public PhpUseListImpl(@NotNull ASTNode node) {
    super(node);
  }

  public PhpUseListImpl(@NotNull PhpUseListStub stub) {
    super(stub, stub.getStubType());
  }
}
