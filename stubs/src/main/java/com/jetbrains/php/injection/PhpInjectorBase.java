// Stand-in for the host's PhpInjectorBase: a language injector into PHP string literals, each literal's text between its quotes one fragment.
package com.jetbrains.php.injection;

import com.intellij.lang.Language;
import com.intellij.lang.injection.MultiHostInjector;
import com.intellij.lang.injection.MultiHostRegistrar;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiLanguageInjectionHost;
import com.intellij.psi.util.CachedValue;
import com.jetbrains.php.lang.documentation.phpdoc.psi.PhpDocComment;
import com.jetbrains.php.lang.psi.elements.StringLiteralExpression;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;
import java.util.Map;

public abstract class PhpInjectorBase implements MultiHostInjector {
  @Override
  public void getLanguagesToInject(@NotNull MultiHostRegistrar registrar, @NotNull PsiElement context) {
    Language language = doGetInjectedLanguage(context);
    if (language == null) return;
    TextRange value = new TextRange(1, context.getText().length() - 1);
    PhpInjectionUtil.InjectionResult result =
      patchInjectionResult(new PhpInjectionUtil.InjectionResult(true, List.of(new PhpInjectionUtil.PhpInjectionInfo("", "", context, value)), false, language));
    if (result == null || !result.isInjected()) return;
    registrar.startInjecting(result.getLanguage());
    for (PhpInjectionUtil.PhpInjectionInfo info : result.getInjectionInfos()) {
      registrar.addPlace(info.getPrefix(), info.getSuffix(), (PsiLanguageInjectionHost)info.getHost(), info.getRange());
    }
    registrar.doneInjecting();
  }

  @Override
  public @NotNull List<? extends Class<? extends PsiElement>> elementsToInjectIn() {
    return List.of(StringLiteralExpression.class);
  }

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
