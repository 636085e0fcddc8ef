/*
 * Element type that always belongs to the Twig language and carries a debug name.
 */
package com.jetbrains.twig;

import com.intellij.psi.tree.IElementType;

import org.jetbrains.annotations.NotNull;

public class TwigElementType extends IElementType {
  public TwigElementType(@NotNull String debugName) {
    super(debugName, TwigLanguage.INSTANCE);
  }
}
