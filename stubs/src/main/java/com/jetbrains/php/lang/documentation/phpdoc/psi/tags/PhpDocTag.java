// Stand-in for the host's PhpDocTag.
package com.jetbrains.php.lang.documentation.phpdoc.psi.tags;

import com.jetbrains.php.lang.documentation.phpdoc.psi.PhpDocPsiElement;
import com.jetbrains.php.lang.psi.elements.PhpTypedElement;
import org.jetbrains.annotations.NotNull;

public interface PhpDocTag extends PhpDocPsiElement, PhpTypedElement {
  PhpDocTag[] EMPTY_ARRAY = new PhpDocTag[0];

  @NotNull String getName();

  @NotNull String getTagValue();
}
