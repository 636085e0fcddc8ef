// Stand-in for the host's PhpInjectorBase: a language injector into PHP string literals.
package com.jetbrains.php.injection;

import com.intellij.lang.Language;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.Pair;
import com.intellij.psi.PsiElement;
import com.intellij.psi.util.CachedValue;
import com.jetbrains.php.lang.documentation.phpdoc.psi.PhpDocComment;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Map;

public abstract class PhpInjectorBase {
  public abstract @Nullable Language doGetInjectedLanguage(@NotNull PsiElement context);

  protected abstract @NotNull Key<CachedValue<Map<Pair<String, Boolean>, Pair<PsiElement, Language>>>> getLanguageFromFieldUsageCacheKey();

  protected @Nullable PhpInjectionUtil.InjectionResult patchInjectionResult(@NotNull PhpInjectionUtil.InjectionResult result) {
    return result;
  }

  /** No PHPDoc is parsed around a literal. */
  protected @Nullable PhpDocComment getDocComment(@NotNull PsiElement context) {
    return null;
  }
}
