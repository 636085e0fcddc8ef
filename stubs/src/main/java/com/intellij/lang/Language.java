// Stand-in for the host's Language.
package com.intellij.lang;

import org.jetbrains.annotations.NotNull;

public abstract class Language {
  public static final Language ANY = new Language("") {};
  private final String myID;

  protected Language(@NotNull String id) {
    myID = id;
  }

  public @NotNull String getID() {
    return myID;
  }

  public @NotNull String getDisplayName() {
    return myID;
  }

  @Override
  public String toString() {
    return "Language: " + myID;
  }
}
