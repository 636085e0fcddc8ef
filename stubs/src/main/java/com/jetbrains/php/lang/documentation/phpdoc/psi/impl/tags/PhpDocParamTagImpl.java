// Stand-in for the host's PhpDocParamTagImpl.
package com.jetbrains.php.lang.documentation.phpdoc.psi.impl.tags;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.stubs.StubElement;
import com.jetbrains.php.lang.documentation.phpdoc.lexer.PhpDocTokenTypes;
import com.jetbrains.php.lang.documentation.phpdoc.psi.stubs.PhpDocParamTagStubImpl;
import com.jetbrains.php.lang.documentation.phpdoc.psi.tags.PhpDocParamTag;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PhpDocParamTagImpl extends PhpDocTagImpl implements PhpDocParamTag {
  public PhpDocParamTagImpl(@NotNull ASTNode node) {
    super(node);
  }

  public PhpDocParamTagImpl(@NotNull StubElement stub) {
    super(stub);
  }

  /** The variable the tag documents, without its $: from the stub, or the tag's $name. */
  @Override
  public @Nullable String getVarName() {
    if (getStub() instanceof PhpDocParamTagStubImpl stub) return stub.getVarName();
    PsiElement variable = findChildByType(PhpDocTokenTypes.DOC_VARIABLE);
    return variable == null ? null : variable.getText().substring(1);
  }
}
