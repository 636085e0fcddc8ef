// Stand-in for the host's LighterASTTokenNode: a token of the light syntax tree.
package com.intellij.lang;

import org.jetbrains.annotations.NotNull;

public interface LighterASTTokenNode extends LighterASTNode {
  @NotNull CharSequence getText();
}
