// Stand-in for the host's Language.
package com.intellij.lang;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class Language {
  private static final Map<String, Language> ourRegistry = new ConcurrentHashMap<>();
  public static final Language ANY = new Language("") {};

  private final String myID;

  protected Language(@NotNull String id) {
    myID = id;
    if (ourRegistry.putIfAbsent(id, this) != null) throw new IllegalStateException("Language with ID '" + id + "' is already registered");
  }

  public static @Nullable Language findLanguageByID(String id) {
    return id == null ? null : ourRegistry.get(id);
  }

  public @NotNull String getID() {
    return myID;
  }

  /** Languages are made kinds of their base by overriding this; the stand-in's languages have none. */
  public @Nullable Language getBaseLanguage() {
    return null;
  }

  public final boolean isKindOf(@NotNull Language another) {
    for (Language l = this; l != null; l = l.getBaseLanguage()) {
      if (l == another) return true;
    }
    return false;
  }

  public @NotNull String getDisplayName() {
    return myID;
  }

  public final boolean is(@Nullable Language another) {
    return this == another;
  }

  @Override
  public String toString() {
    return "Language: " + myID;
  }
}
