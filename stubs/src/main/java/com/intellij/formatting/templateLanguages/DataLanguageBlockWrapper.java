// Stand-in for the host's DataLanguageBlockWrapper: a block of the template's data language.
package com.intellij.formatting.templateLanguages;

import com.intellij.formatting.Block;
import com.intellij.formatting.Alignment;
import com.intellij.formatting.Wrap;
import com.intellij.openapi.util.TextRange;
import org.jetbrains.annotations.NotNull;

import java.util.List;

public class DataLanguageBlockWrapper implements Block {
  private final Block myOriginal;

  public DataLanguageBlockWrapper(@NotNull Block original) {
    myOriginal = original;
  }

  @Override
  public @NotNull TextRange getTextRange() {
    return myOriginal.getTextRange();
  }

  /**
   * The inner block's children are returned as they are, while the host wraps each of them and can
   * put template blocks among them.
   */
  @Override
  public @NotNull List<Block> getSubBlocks() {
    return myOriginal.getSubBlocks();
  }

  @Override
  public Wrap getWrap() {
    return myOriginal.getWrap();
  }

  @Override
  public Alignment getAlignment() {
    return myOriginal.getAlignment();
  }
}
