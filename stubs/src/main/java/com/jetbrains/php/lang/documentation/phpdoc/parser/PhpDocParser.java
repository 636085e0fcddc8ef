// Stand-in for the host's PhpDocParser: the PHP plug-in's PhpDoc grammar is not loaded, so it gives an empty root.
package com.jetbrains.php.lang.documentation.phpdoc.parser;

import com.intellij.lang.ASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;
import com.intellij.openapi.project.Project;
import com.intellij.psi.impl.source.tree.CompositeElement;
import com.intellij.psi.tree.IElementType;
import org.jetbrains.annotations.NotNull;

public class PhpDocParser implements PsiParser {
  public PhpDocParser(Project project) {
  }

  @Override
  public @NotNull ASTNode parse(@NotNull IElementType root, PsiBuilder builder) {
    return new CompositeElement(root);
  }
}
