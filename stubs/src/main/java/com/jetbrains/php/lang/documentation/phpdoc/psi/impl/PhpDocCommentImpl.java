// Stand-in for the host's PhpDocCommentImpl.
package com.jetbrains.php.lang.documentation.phpdoc.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.stubs.StubElement;
import com.jetbrains.php.lang.documentation.phpdoc.psi.PhpDocComment;
import com.jetbrains.php.lang.documentation.phpdoc.psi.tags.PhpDocTag;
import com.jetbrains.php.lang.psi.elements.impl.PhpPsiElementImpl;
import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public class PhpDocCommentImpl extends PhpPsiElementImpl<StubElement<PhpDocComment>> implements PhpDocComment {
  public PhpDocCommentImpl(@NotNull ASTNode node) {
    super(node);
  }

  public PhpDocCommentImpl(@NotNull StubElement<PhpDocComment> stub) {
    super(stub, stub.getStubType());
  }

  @Override
  public PhpDocTag @NotNull [] getTagElementsByName(@NotNull String tagName) {
    List<PhpDocTag> tags = new ArrayList<>();
    if (getStub() != null) {
      for (StubElement child : getStub().getChildrenStubs()) {
        if (child.getPsi() instanceof PhpDocTag tag && tagName.equals(tag.getName())) tags.add(tag);
      }
    }
    else {
      for (PsiElement child = getFirstChild(); child != null; child = child.getNextSibling()) {
        if (child instanceof PhpDocTag tag && tagName.equals(tag.getName())) tags.add(tag);
      }
    }
    return tags.toArray(PhpDocTag.EMPTY_ARRAY);
  }
}
