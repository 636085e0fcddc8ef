// Stand-in for the host's TokenSet.
package com.intellij.psi.tree;

import com.intellij.psi.TokenType;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public final class TokenSet {
  public static final TokenSet EMPTY = new TokenSet(new LinkedHashSet<>());
  public static final TokenSet WHITE_SPACE = create(TokenType.WHITE_SPACE);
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

  public boolean contains(@Nullable IElementType type) {
    return type != null && myTypes.contains(type);
  }

  public IElementType @NotNull [] getTypes() {
    return myTypes.toArray(new IElementType[0]);
  }
}
