// Stand-in for the host's PsiBuilder.
package com.intellij.lang;

import com.intellij.psi.tree.IElementType;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PsiBuilder {
  @NotNull CharSequence getOriginalText();

  @Nullable IElementType getTokenType();

  @Nullable String getTokenText();

  int getCurrentOffset();

  int rawTokenIndex();

  void advanceLexer();

  boolean eof();

  void remapCurrentToken(IElementType type);

  @NotNull Marker mark();

  void error(@NotNull String messageText);

  @NotNull ASTNode getTreeBuilt();

  interface Marker {
    @NotNull Marker precede();

    void drop();

    void rollbackTo();

    void done(@NotNull IElementType type);

    void collapse(@NotNull IElementType type);

    void error(@NotNull String message);
  }
}
