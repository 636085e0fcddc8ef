// Stand-in for the host's PhpDocLexer: the PHP plug-in's PhpDoc lexer is not loaded, so it gives no tokens.
package com.jetbrains.php.lang.documentation.phpdoc.lexer;

import com.intellij.lexer.Lexer;
import com.intellij.psi.tree.IElementType;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PhpDocLexer extends Lexer {
  private CharSequence myBuffer = "";
  private int myEnd;

  /**
   * Ignores startOffset and initialState: the lexer sits at endOffset at once, unlike a real
   * lexer, which starts at startOffset.
   */
  @Override
  public void start(@NotNull CharSequence buffer, int startOffset, int endOffset, int initialState) {
    myBuffer = buffer;
    myEnd = endOffset;
  }

  @Override
  public int getState() {
    return 0;
  }

  @Override
  public @Nullable IElementType getTokenType() {
    return null;
  }

  @Override
  public int getTokenStart() {
    return myEnd;
  }

  @Override
  public int getTokenEnd() {
    return myEnd;
  }

  @Override
  public void advance() {
  }

  @Override
  public @NotNull CharSequence getBufferSequence() {
    return myBuffer;
  }

  @Override
  public int getBufferEnd() {
    return myEnd;
  }
}
