/*
 * Wires the Twig language into the platform. It supplies a fresh lexer and the parser, names the
 * file root type, and tells the platform which token sets are whitespace, comments and string
 * literals. It also turns finished tree nodes into PSI objects and the file into a TwigFile.
 */
package com.jetbrains.twig;

import com.intellij.lang.ASTNode;
import com.intellij.lang.ParserDefinition;
import com.intellij.lang.PsiParser;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.project.Project;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.psi.tree.TokenSet;
import com.jetbrains.twig.elements.TwigBlockTag;
import com.jetbrains.twig.elements.TwigCompositeElement;
import com.jetbrains.twig.elements.TwigElementTypes;
import com.jetbrains.twig.elements.TwigFieldReference;
import com.jetbrains.twig.elements.TwigMethodReference;

import org.jetbrains.annotations.NotNull;

public class TwigParserDefinition implements ParserDefinition {
  public static final IFileElementType TWIG_FILE = new IFileElementType("TWIG_FILE", TwigLanguage.INSTANCE);

  @NotNull
  @Override
  public Lexer createLexer(Project project) {
    // A new lexer per call, since each one keeps its scanning position and state in fields.
    return new TwigLexer();
  }

  @Override
  public PsiParser createParser(Project project) {
    return new TwigParser();
  }

  @Override
  public IFileElementType getFileNodeType() {
    return TWIG_FILE;
  }

  @NotNull
  @Override
  public TokenSet getWhitespaceTokens() {
    // PsiBuilder skips tokens in this set and in the comment set, so TwigParser never sees them.
    return TwigTokenTypes.WHITESPACES;
  }

  @NotNull
  @Override
  public TokenSet getCommentTokens() {
    return TwigTokenTypes.COMMENTS;
  }

  @NotNull
  @Override
  public TokenSet getStringLiteralElements() {
    return TwigTokenTypes.STRING_LITERALS;
  }

  @NotNull
  @Override
  public PsiElement createElement(ASTNode node) {
    // References and block tags get their own classes; print blocks, other tags and any other node
    // fall back to TwigCompositeElement.
    IElementType type = node.getElementType();
    if (type == TwigElementTypes.FIELD_REFERENCE) return new TwigFieldReference(node);
    if (type == TwigElementTypes.METHOD_REFERENCE) return new TwigMethodReference(node);
    if (type == TwigElementTypes.BLOCK_TAG) return new TwigBlockTag(node);
    return new TwigCompositeElement(node);
  }

  @Override
  public PsiFile createFile(FileViewProvider viewProvider) {
    return new TwigFile(viewProvider);
  }
}
