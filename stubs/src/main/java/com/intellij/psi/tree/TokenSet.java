// Stand-in for the host's TokenSet.
package com.intellij.psi.tree;

import com.intellij.psi.TokenType;
import org.jetbrains.annotations.NotNull;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

public final class TokenSet {
  public static final TokenSet EMPTY = new TokenSet();
  public static final TokenSet WHITE_SPACE = create(TokenType.WHITE_SPACE);

  private final Set<IElementType> myTypes;

  private TokenSet(IElementType... types) {
    myTypes = new LinkedHashSet<>(Arrays.asList(types));
  }

  public static @NotNull TokenSet create(IElementType @NotNull ... types) {
    return new TokenSet(types);
  }

  public static @NotNull TokenSet orSet(TokenSet @NotNull ... sets) {
    TokenSet result = new TokenSet();
    for (TokenSet set : sets) result.myTypes.addAll(set.myTypes);
    return result;
  }

  public boolean contains(IElementType type) {
    return type != null && myTypes.contains(type);
  }

  /**
   * Types come in insertion order with duplicates dropped; the platform orders them by type index.
   */
  public IElementType @NotNull [] getTypes() {
    return myTypes.toArray(new IElementType[0]);
  }
}
