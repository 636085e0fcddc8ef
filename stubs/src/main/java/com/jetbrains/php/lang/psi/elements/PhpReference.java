// Stand-in for the host's PhpReference.
package com.jetbrains.php.lang.psi.elements;

import com.intellij.psi.PsiReference;
import com.jetbrains.php.lang.documentation.phpdoc.psi.PhpReferenceBase;

public interface PhpReference extends PhpReferenceBase, PhpTypedElement, PsiReference {
  String getName();

  boolean isStatic();
}
