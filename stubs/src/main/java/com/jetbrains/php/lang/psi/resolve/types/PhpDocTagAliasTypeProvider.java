// Stand-in for the host's PhpDocTagAliasTypeProvider: no type alias is indexed here.
package com.jetbrains.php.lang.psi.resolve.types;

import com.intellij.psi.PsiElement;
import com.jetbrains.php.lang.documentation.phpdoc.psi.PhpDocType;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Collection;
import java.util.Collections;

public final class PhpDocTagAliasTypeProvider {
  public static @NotNull Collection<PsiElement> resolveTypeAliases(@NotNull PhpDocType type) {
    // Always empty here, unlike the PHP plug-in, which resolves the alias.
    return Collections.emptyList();
  }

  public static @Nullable PsiElement getAliasIdentifier(@NotNull PsiElement alias) {
    return alias;
  }
}
