// Stand-in for the host's PhpPromotedFieldParameterImpl.
package com.jetbrains.php.lang.psi.elements.impl;

import com.jetbrains.php.lang.psi.stubs.PhpParameterStub;
import org.jetbrains.annotations.NotNull;

public class PhpPromotedFieldParameterImpl extends ParameterImpl {
  public PhpPromotedFieldParameterImpl(@NotNull PhpParameterStub stub) {
    super(stub);
  }
}
