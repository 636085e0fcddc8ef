// Stand-in for the host's PhpInjectionUtil: the fragments an injection is made of.
package com.jetbrains.php.injection;

import com.intellij.lang.Language;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import org.jetbrains.annotations.NotNull;

import java.util.List;

public final class PhpInjectionUtil {
  public static final class PhpInjectionInfo {
    private final String myPrefix;
    private final String mySuffix;
    private final PsiElement myHost;
    private final TextRange myRange;

    public PhpInjectionInfo(@NotNull String prefix, @NotNull String suffix, @NotNull PsiElement host, @NotNull TextRange range) {
      myPrefix = prefix;
      mySuffix = suffix;
      myHost = host;
      myRange = range;
    }

    public @NotNull String getPrefix() {
      return myPrefix;
    }

    public @NotNull String getSuffix() {
      return mySuffix;
    }

    public @NotNull PsiElement getHost() {
      return myHost;
    }

    public @NotNull TextRange getRange() {
      return myRange;
    }
  }

  public static final class InjectionResult {
    private final boolean myInjected;
    private final List<PhpInjectionInfo> myInjectionInfos;
    private final boolean myContainsUnparsableFragment;
    private final Language myLanguage;

    public InjectionResult(boolean injected, @NotNull List<PhpInjectionInfo> infos, boolean containsUnparsableFragment, Language language) {
      myInjected = injected;
      myInjectionInfos = infos;
      myContainsUnparsableFragment = containsUnparsableFragment;
      myLanguage = language;
    }

    public boolean isInjected() {
      return myInjected;
    }

    public @NotNull List<PhpInjectionInfo> getInjectionInfos() {
      return myInjectionInfos;
    }

    public boolean containsUnparsableFragment() {
      return myContainsUnparsableFragment;
    }

    public Language getLanguage() {
      return myLanguage;
    }
  }
}
