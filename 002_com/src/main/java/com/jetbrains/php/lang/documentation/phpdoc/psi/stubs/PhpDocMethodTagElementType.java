/*
 * Makes method tags lazily parsed: parse(text, table) only stores the text in a
 * LazyParseableElement, and parse(parser, builder) later runs the parser with this type as root
 * and returns that root's first child as the content.
 */
package com.jetbrains.php.lang.documentation.phpdoc.psi.stubs;

import com.intellij.lang.ASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;
import com.intellij.psi.impl.source.tree.LazyParseableElement;
import com.intellij.util.CharTable;

import org.jetbrains.annotations.NotNull;

public class PhpDocMethodTagElementType extends PhpDocTagElementType implements BasicPhpDocMethodTagElementType {
  public PhpDocMethodTagElementType(@NotNull String debugName) {
    super(debugName);
  }

  @NotNull
  @Override
  public ASTNode parse(@NotNull CharSequence text, @NotNull CharTable table) {
    return new LazyParseableElement(this, text);
  }

  @Override
  public ASTNode parse(final PsiParser parser, final PsiBuilder builder) {
    return parser.parse(this, builder).getFirstChildNode();
  }
}
