/*
 * Concrete stub for a PhpDoc comment. It adds no state of its own beyond what StubBase keeps.
 */
package com.jetbrains.php.lang.documentation.phpdoc.psi.stubs;

import com.intellij.psi.stubs.IStubElementType;
import com.intellij.psi.stubs.StubBase;
import com.intellij.psi.stubs.StubElement;
import com.jetbrains.php.lang.documentation.phpdoc.psi.PhpDocComment;

public class PhpDocCommentStubImpl extends StubBase<PhpDocComment> implements PhpDocCommentStub {
  /**
   * The parent and element type are passed unchanged to StubBase.
   */
  public PhpDocCommentStubImpl(StubElement parent, IStubElementType elementType) {
    super(parent, elementType);
  }
}
