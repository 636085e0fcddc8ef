// Stand-in for the host's LazyParseableElement: a node kept as text until its children are added.
package com.intellij.psi.impl.source.tree;

import com.intellij.psi.tree.IElementType;
import org.jetbrains.annotations.NotNull;

public class LazyParseableElement extends CompositeElement {
  private final CharSequence myText;

  public LazyParseableElement(@NotNull IElementType type, @NotNull CharSequence text) {
    super(type);
    myText = text;
  }

  @Override
  public @NotNull String getText() {
    return getFirstChildNode() == null ? myText.toString() : super.getText();
  }
}
