package com.jetbrains.php.lang.documentation.phpdoc.psi.stubs;

import com.intellij.lang.ASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;
import com.intellij.psi.tree.ICustomParsingType;

/**
 * A PhpDoc method tag type: kept as text and parsed with the builder it is given.
 */
public interface BasicPhpDocMethodTagElementType extends ICustomParsingType {
  /**
   * Builds the tag's tree with the given parser and builder and returns its node.
   */
  ASTNode parse(PsiParser parser, PsiBuilder builder);
}
