/*
 * Helper for the generated parser that accepts an identifier, or a keyword token where an
 * identifier is expected.
 */
package com.jetbrains.php.dql.parser;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.parser.GeneratedParserUtilBase;
import com.jetbrains.php.dql.DqlTypes;
import com.jetbrains.php.dql.lexer.DqlLexer;

public class DqlParserUtil extends GeneratedParserUtilBase {

    /**
     * Consumes one token and returns true for DQL_ID, or for a token whose text is in the keyword
     * set once it is retyped to DQL_ID. Otherwise it consumes nothing and returns false.
     */
    public static boolean identifierOrToken(PsiBuilder builder_, int level) {
        if (consumeToken(builder_, DqlTypes.DQL_ID)) {
            return true;
        }

        // hack for non-reserved keywords
        String tokenText = builder_.getTokenText();
        // The cast requires builder_ to be a Builder over a DqlLexer; null text at end of input
        // skips the check.
        if (tokenText != null && ((DqlLexer)((Builder)builder_).getLexer()).getKeywords().contains(tokenText)) {
            // The token is retyped before advancing, because remapping applies to the token the
            // builder currently points at.
            builder_.remapCurrentToken(DqlTypes.DQL_ID);
            builder_.advanceLexer();
            return true;
        }

        return false;
    }

}
