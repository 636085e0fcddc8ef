// Stand-in for the host's LighterASTNode: a node of the light syntax tree.
package com.intellij.lang;

import com.intellij.psi.tree.IElementType;
import org.jetbrains.annotations.NotNull;

public interface LighterASTNode {
  @NotNull IElementType getTokenType();

  int getStartOffset();

  int getEndOffset();
}
