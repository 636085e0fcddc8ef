/*
 * Plugs DQL into the IDE's parsing pipeline, supplying the keyword-aware lexer, the parser, the
 * file node type and the factories for PSI elements and files.
 */
package com.jetbrains.php.dql.parser;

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
import com.jetbrains.php.dql.DqlLanguage;
import com.jetbrains.php.dql.DqlTypes;
import com.jetbrains.php.dql.lexer.DqlLexer;
import com.jetbrains.php.dql.psi.DqlFileImpl;

import org.jetbrains.annotations.NotNull;

public class DqlParserDefinition implements ParserDefinition {
    /**
     * Standard whitespace set; DqlLexer passes it to its merging adapter.
     */
    public static final TokenSet WS = TokenSet.WHITE_SPACE;
    public static final IFileElementType DQL_FILE_ELEMENT_TYPE = new IFileElementType("DQL_FILE", DqlLanguage.INSTANCE);

    /**
     * Only DQL_STRING tokens count as string literals.
     */
    private static final TokenSet LITERALS = TokenSet.create(DqlTypes.DQL_STRING);

    @NotNull
    public Lexer createLexer(Project project) {
        // A new lexer for each call; all instances share the one keyword table.
        return new DqlLexer();
    }

    public PsiParser createParser(Project project) {
        return new DqlGeneratedParser();
    }

    public IFileElementType getFileNodeType() {
        return DQL_FILE_ELEMENT_TYPE;
    }

    @NotNull
    public TokenSet getCommentTokens() {
        // Empty set, so no token type is reported as a comment.
        return TokenSet.EMPTY;
    }

    @NotNull
    public TokenSet getStringLiteralElements() {
        return LITERALS;
    }

    @NotNull
    public PsiElement createElement(ASTNode node) {
        // Each AST node becomes its PSI element through the factory keyed by node type in
        // DqlTypes.
        return DqlTypes.Factory.createElement(node);
    }

    @Override
    public PsiFile createFile(FileViewProvider viewProvider) {
        return new DqlFileImpl(viewProvider);
    }

}
