// Stand-in for the host's PhpParserDefinition: joins the stand-in PHP lexer, parser, elements and file.
package com.jetbrains.php.lang.parser;

import com.intellij.lang.ASTNode;
import com.intellij.lang.ParserDefinition;
import com.intellij.lang.PsiParser;
import com.intellij.lexer.Lexer;
import com.intellij.openapi.project.Project;
import com.intellij.psi.FileViewProvider;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.tree.IFileElementType;
import com.intellij.psi.tree.TokenSet;
import com.jetbrains.php.lang.lexer.PhpLexer;
import com.jetbrains.php.lang.lexer.PhpTokenTypes;
import com.jetbrains.php.lang.psi.PhpFileImpl;
import com.jetbrains.php.lang.psi.elements.impl.PhpElementsImpl;
import org.jetbrains.annotations.NotNull;

public class PhpParserDefinition implements ParserDefinition {
  private static final TokenSet COMMENTS = TokenSet.create(PhpTokenTypes.LINE_COMMENT, PhpTokenTypes.C_STYLE_COMMENT, PhpLexer.DOC_COMMENT);

  @Override
  public @NotNull Lexer createLexer(Project project) {
    return new PhpLexer();
  }

  @Override
  public PsiParser createParser(Project project) {
    return new PhpParser();
  }

  @Override
  public IFileElementType getFileNodeType() {
    return PhpStubElementTypes.FILE;
  }

  @Override
  public @NotNull TokenSet getCommentTokens() {
    return COMMENTS;
  }

  @Override
  public @NotNull TokenSet getStringLiteralElements() {
    return PhpTokenTypes.tsSTRINGS;
  }

  @Override
  public @NotNull PsiElement createElement(ASTNode node) {
    return PhpElementsImpl.create(node);
  }

  @Override
  public PsiFile createFile(FileViewProvider viewProvider) {
    return new PhpFileImpl(viewProvider);
  }
}
