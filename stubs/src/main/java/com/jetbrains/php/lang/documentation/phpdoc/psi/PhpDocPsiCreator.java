// Stand-in for the host's PhpDocPsiCreator.
package com.jetbrains.php.lang.documentation.phpdoc.psi;

import com.intellij.psi.PsiElement;
import com.intellij.psi.stubs.StubElement;
import com.jetbrains.php.lang.documentation.phpdoc.parser.PhpDocElementTypes;
import com.jetbrains.php.lang.documentation.phpdoc.psi.impl.tags.PhpDocParamTagImpl;
import com.jetbrains.php.lang.documentation.phpdoc.psi.impl.tags.PhpDocTagImpl;
import org.jetbrains.annotations.NotNull;

public final class PhpDocPsiCreator {
  public static @NotNull PsiElement createElement(@NotNull StubElement stub) {
    return stub.getStubType() == PhpDocElementTypes.phpDocParamTag ? new PhpDocParamTagImpl(stub) : new PhpDocTagImpl(stub);
  }
}
