/*
 * Mutable map from language-level string to type, compared and hashed by its entries alone.
 */
package com.jetbrains.php.lang.psi.stubs;

import com.jetbrains.php.lang.psi.resolve.types.PhpType;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The declared type of an element per PHP language level it is available from, in insertion order.
 */
public final class PhpLanguageTypeMap {
  private final Map<String, PhpType> myTypes = new LinkedHashMap<>();

  public void put(@NotNull String languageLevel, @Nullable PhpType type) {
    // Putting a level again replaces its type but keeps the level's first position; a null type is
    // stored as it is.
    myTypes.put(languageLevel, type);
  }

  @NotNull
  public Set<String> getLanguageLevels() {
    // A read-only view that still reflects later puts.
    return Collections.unmodifiableSet(myTypes.keySet());
  }

  @Nullable
  public PhpType getType(@NotNull String languageLevel) {
    // Returns null both for an unknown level and for a level stored with a null type.
    return myTypes.get(languageLevel);
  }

  @Override
  public boolean equals(Object o) {
    // Map equality ignores insertion order, so maps with the same entries added in different
    // orders are equal.
    return o instanceof PhpLanguageTypeMap map && map.myTypes.equals(myTypes);
  }

  @Override
  public int hashCode() {
    return myTypes.hashCode();
  }
}
