package com.jetbrains.twig.elements;

import com.jetbrains.twig.TwigElementType;

import org.jetbrains.annotations.NotNull;

/**
 * Element type of a statement tag; the tag name is the word written after `{%`.
 */
public class TwigTag extends TwigElementType {
  private final String myTagName;

  /**
   * tagName is compared exactly with the lexed word, so the match is case-sensitive.
   */
  public TwigTag(@NotNull String debugName, @NotNull String tagName) {
    super(debugName);
    myTagName = tagName;
  }

  @NotNull
  public String getTagName() {
    return myTagName;
  }
}
