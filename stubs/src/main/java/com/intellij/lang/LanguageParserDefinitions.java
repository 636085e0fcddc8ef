// Stand-in for the host's LanguageParserDefinitions: the parser definition registered for each language.
package com.intellij.lang;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class LanguageParserDefinitions {
  public static final LanguageParserDefinitions INSTANCE = new LanguageParserDefinitions();

  private final Map<String, ParserDefinition> myDefinitions = new ConcurrentHashMap<>();

  public @Nullable ParserDefinition forLanguage(@NotNull Language language) {
    // Only an exact ID match is found; unlike the host, no base-language fallback is tried.
    return myDefinitions.get(language.getID());
  }

  public void addExplicitExtension(@NotNull Language language, @NotNull ParserDefinition definition) {
    myDefinitions.put(language.getID(), definition);
  }
}
