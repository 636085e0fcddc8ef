// Stand-in for the host's LanguageFindUsages: the find-usages provider registered for each language (lang.findUsagesProvider).
package com.intellij.lang.findUsages;

import com.intellij.lang.Language;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class LanguageFindUsages {
  public static final LanguageFindUsages INSTANCE = new LanguageFindUsages();

  private final Map<String, FindUsagesProvider> myProviders = new ConcurrentHashMap<>();

  /**
   * Sees only providers added here; the platform also reads registered extensions and base
   * languages.
   */
  public @Nullable FindUsagesProvider forLanguage(@NotNull Language language) {
    return myProviders.get(language.getID());
  }

  public void addExplicitExtension(@NotNull Language language, @NotNull FindUsagesProvider provider) {
    myProviders.put(language.getID(), provider);
  }
}
