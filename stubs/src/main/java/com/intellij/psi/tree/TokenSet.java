// Stand-in for the host's TokenSet: a set of element types.
package com.intellij.psi.tree;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public final class TokenSet {
  public static final TokenSet EMPTY = new TokenSet(new LinkedHashSet<>());
  private final Set<IElementType> myTypes;

  private TokenSet(Set<IElementType> types) {
    myTypes = types;
  }

  public static @NotNull TokenSet create(IElementType @NotNull ... types) {
    return new TokenSet(new LinkedHashSet<>(Arrays.asList(types)));
  }

  public static @NotNull TokenSet orSet(TokenSet @NotNull ... sets) {
    Set<IElementType> types = new LinkedHashSet<>();
    for (TokenSet set : sets) types.addAll(set.myTypes);
    return new TokenSet(types);
  }

  public static @NotNull TokenSet andNot(@NotNull TokenSet a, @NotNull TokenSet b) {
    Set<IElementType> types = new LinkedHashSet<>(a.myTypes);
    types.removeAll(b.myTypes);
    return new TokenSet(types);
  }

  public boolean contains(@Nullable IElementType t) {
    return t != null && myTypes.contains(t);
  }

  public IElementType @NotNull [] getTypes() {
    return myTypes.toArray(new IElementType[0]);
  }
}
