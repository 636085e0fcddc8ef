// Stand-in for the host's PhpDocTagImpl.
package com.jetbrains.php.lang.documentation.phpdoc.psi.impl.tags;

import com.intellij.psi.PsiElement;
import com.intellij.lang.ASTNode;
import com.intellij.psi.stubs.StubElement;
import com.jetbrains.php.lang.documentation.phpdoc.psi.stubs.PhpDocTagStub;
import com.jetbrains.php.lang.documentation.phpdoc.psi.tags.PhpDocTag;
import com.jetbrains.php.lang.psi.elements.impl.PhpPsiElementImpl;
import com.jetbrains.php.lang.psi.resolve.types.PhpType;
import org.jetbrains.annotations.NotNull;

public class PhpDocTagImpl extends PhpPsiElementImpl<StubElement> implements PhpDocTag {
  public PhpDocTagImpl(@NotNull ASTNode node) {
    super(node);
  }

  public PhpDocTagImpl(@NotNull StubElement stub) {
    super(stub, stub.getStubType());
  }

  /** The types a parenthesized declaration names: {@code (int|string)}. */
  public static @NotNull PhpType getTypeFromDeclaration(@NotNull PsiElement declaration) {
    String text = declaration.getText();
    int start = text.indexOf('('), end = text.lastIndexOf(')');
    return start < 0 || end < start ? new PhpType() : PhpType.from(text.substring(start + 1, end).split("\\|"));
  }

  @Override
  public @NotNull String getName() {
    if (getStub() instanceof PhpDocTagStub stub) return stub.getName();
    ASTNode first = getNode().getFirstChildNode();
    return first != null ? first.getText() : "";
  }

  @Override
  public @NotNull String getTagValue() {
    if (getStub() instanceof PhpDocTagStub stub) return stub.getValue() == null ? "" : stub.getValue();
    String text = getText();
    return text.substring(Math.min(text.length(), getName().length())).trim();
  }

  @Override
  public @NotNull PhpType getType() {
    if (getStub() instanceof PhpDocTagStub stub) return stub.getType() != null ? stub.getType() : PhpType.EMPTY;
    // without a stub: the types the tag names (@param int|\A $x gives \int and \A)
    PhpType type = new PhpType();
    for (var docType : com.intellij.psi.util.PsiTreeUtil.getChildrenOfTypeAsList(this, com.jetbrains.php.lang.documentation.phpdoc.psi.PhpDocType.class)) {
      type.add(docType.getFQN());
    }
    return type;
  }
}
