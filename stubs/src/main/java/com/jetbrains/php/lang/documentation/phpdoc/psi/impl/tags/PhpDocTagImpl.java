// Stand-in for the host's PhpDocTagImpl.
package com.jetbrains.php.lang.documentation.phpdoc.psi.impl.tags;

import com.intellij.lang.ASTNode;
import com.jetbrains.php.lang.documentation.phpdoc.psi.tags.PhpDocTag;
import com.jetbrains.php.lang.psi.elements.impl.PhpPsiElementImpl;
import org.jetbrains.annotations.NotNull;

public class PhpDocTagImpl extends PhpPsiElementImpl implements PhpDocTag {
  public PhpDocTagImpl(@NotNull ASTNode node) {
    super(node);
  }

  @Override
  public @NotNull String getName() {
    ASTNode first = getNode().getFirstChildNode();
    return first != null ? first.getText() : "";
  }

  @Override
  public @NotNull String getTagValue() {
    String text = getText();
    return text.substring(Math.min(text.length(), getName().length())).trim();
  }
}
