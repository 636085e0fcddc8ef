// Stand-in for the host's Language: a registered language id.
package com.intellij.lang;

import org.jetbrains.annotations.NotNull;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class Language {
  private static final Map<String, Language> ourRegistered = new ConcurrentHashMap<>();
  public static final Language ANY = new Language("") {
  };
  private final String myId;

  protected Language(@NotNull String id) {
    myId = id;
    ourRegistered.putIfAbsent(id, this);
  }

  public @NotNull String getID() {
    return myId;
  }

  public @NotNull String getDisplayName() {
    return myId;
  }

  public static Language findLanguageByID(String id) {
    return id == null ? null : ourRegistered.get(id);
  }

  @Override
  public String toString() {
    return "Language: " + myId;
  }
}
