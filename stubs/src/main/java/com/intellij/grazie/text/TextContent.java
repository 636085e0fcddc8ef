// Stand-in for the host's TextContent.
package com.intellij.grazie.text;

import com.intellij.psi.PsiElement;
import org.jetbrains.annotations.NotNull;

public interface TextContent extends CharSequence {
  enum TextDomain { CODE, COMMENTS, DOCUMENTATION, LITERALS, PLAIN_TEXT }

  @NotNull TextDomain getDomain();

  @NotNull PsiElement getCommonParent();
}
