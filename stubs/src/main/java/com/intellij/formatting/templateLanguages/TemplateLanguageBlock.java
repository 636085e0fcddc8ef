// Stand-in for the host's TemplateLanguageBlock: a block over a node of a template language.
package com.intellij.formatting.templateLanguages;

import com.intellij.formatting.Alignment;
import com.intellij.formatting.Block;
import com.intellij.formatting.Wrap;
import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.codeStyle.CodeStyleSettings;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

public abstract class TemplateLanguageBlock implements Block {
  private final ASTNode myNode;
  private final Wrap myWrap;
  private final Alignment myAlignment;
  private final CodeStyleSettings mySettings;
  private final TemplateLanguageBlockFactory myBlockFactory;
  private final List<DataLanguageBlockWrapper> myForeignChildren;

  protected TemplateLanguageBlock(@NotNull ASTNode node, @Nullable Wrap wrap, @Nullable Alignment alignment,
                                  @NotNull TemplateLanguageBlockFactory blockFactory, @NotNull CodeStyleSettings settings,
                                  @Nullable List<DataLanguageBlockWrapper> foreignChildren) {
    myNode = node;
    myWrap = wrap;
    myAlignment = alignment;
    myBlockFactory = blockFactory;
    mySettings = settings;
    myForeignChildren = foreignChildren;
  }

  public @NotNull ASTNode getNode() {
    return myNode;
  }

  @Override
  public @NotNull TextRange getTextRange() {
    return myNode.getTextRange();
  }

  /** A block for each child node, and the data language's blocks. */
  @Override
  public @NotNull List<Block> getSubBlocks() {
    List<Block> result = new ArrayList<>();
    // Every child node gets a block, whitespace and empty ones too, with no wrap or alignment, and
    // the data-language blocks are added after them, not merged in by text range as the host does.
    for (ASTNode child = myNode.getFirstChildNode(); child != null; child = child.getTreeNext()) {
      result.add(myBlockFactory.createTemplateLanguageBlock(child, null, null, null, mySettings));
    }
    if (myForeignChildren != null) result.addAll(myForeignChildren);
    return result;
  }

  @Override
  public Wrap getWrap() {
    return myWrap;
  }

  @Override
  public Alignment getAlignment() {
    return myAlignment;
  }
}
