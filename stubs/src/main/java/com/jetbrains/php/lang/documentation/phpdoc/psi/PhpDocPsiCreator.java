// Stand-in for the host's PhpDocPsiCreator.
package com.jetbrains.php.lang.documentation.phpdoc.psi;

import com.intellij.psi.PsiElement;
import com.intellij.psi.stubs.StubElement;
import com.jetbrains.php.lang.documentation.phpdoc.psi.impl.tags.PhpDocTagImpl;
import org.jetbrains.annotations.NotNull;

public final class PhpDocPsiCreator {
  public static @NotNull PsiElement createElement(@NotNull StubElement stub) {
    return new PhpDocTagImpl(stub);
  }
}
