// Stand-in for the host's PsiBuilderAdapter: passes every call to the builder it wraps.
package com.intellij.lang.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.psi.tree.IElementType;
import org.jetbrains.annotations.NotNull;

public class PsiBuilderAdapter implements PsiBuilder {
  protected final PsiBuilder myDelegate;

  public PsiBuilderAdapter(@NotNull PsiBuilder delegate) {
    myDelegate = delegate;
  }

  public @NotNull PsiBuilder getDelegate() {
    return myDelegate;
  }

  @Override public @NotNull CharSequence getOriginalText() { return myDelegate.getOriginalText(); }
  @Override public IElementType getTokenType() { return myDelegate.getTokenType(); }
  @Override public String getTokenText() { return myDelegate.getTokenText(); }
  @Override public int getCurrentOffset() { return myDelegate.getCurrentOffset(); }
  @Override public int rawTokenIndex() { return myDelegate.rawTokenIndex(); }
  @Override public void advanceLexer() { myDelegate.advanceLexer(); }
  @Override public boolean eof() { return myDelegate.eof(); }
  @Override public void remapCurrentToken(IElementType type) { myDelegate.remapCurrentToken(type); }
  @Override public @NotNull Marker mark() { return myDelegate.mark(); }
  @Override public void error(@NotNull String messageText) { myDelegate.error(messageText); }
  @Override public @NotNull ASTNode getTreeBuilt() { return myDelegate.getTreeBuilt(); }
}
