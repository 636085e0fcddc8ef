/*
 * Turns DQL text into tokens by putting keyword recognition on top of a generated scanner. Runs of
 * whitespace from the scanner are merged into one token. Each identifier token is looked up in a
 * static keyword table, ignoring case, and a hit is emitted with the keyword's token type. The
 * table is filled once and shared by every instance, and the parser helper reads it through
 * getKeywords so that keywords can stand in for identifiers.
 */
package com.jetbrains.php.dql.lexer;

import com.intellij.lexer.FlexAdapter;
import com.intellij.lexer.Lexer;
import com.intellij.lexer.LookAheadLexer;
import com.intellij.lexer.MergingLexerAdapter;
import com.intellij.psi.tree.IElementType;
import com.intellij.util.text.CaseInsensitiveStringHashingStrategy;
import com.jetbrains.php.dql.DqlTypes;
import com.jetbrains.php.dql.parser.DqlParserDefinition;
import com.jetbrains.php.dql.psi.DqlTokenType;

import gnu.trove.THashMap;

import java.util.Map;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class DqlLexer extends LookAheadLexer {

    /**
     * The flex scanner is adapted to the Lexer interface, then consecutive tokens in WS are
     * joined, so "a  \n b" yields one whitespace token between the identifiers.
     */
    public DqlLexer() {
        super(new MergingLexerAdapter(new FlexAdapter(new _DqlLexer()), DqlParserDefinition.WS));
    }

    /**
     * Key set of the shared static map, so every instance reports the same keywords, spelled as in
     * the puts below.
     */
    public Set<String> getKeywords() {
        return myKeywordMap.keySet();
    }

    /**
     * Returns the same static map the lexers read, not a copy; entries added to it change
     * recognition for every lexer.
     */
    public static Map<String, IElementType> getKeywordMap() {
        return myKeywordMap;
    }

    @Override
    protected void lookAhead(@NotNull Lexer baseLexer) {
        // Only identifier tokens are candidates, and the lookup ignores case, so "select",
        // "Select" and "SELECT" all give DQL_SELECT; a token of another type keeps its type even
        // if its text is a keyword.
        IElementType type = baseLexer.getTokenType() == DqlTypes.DQL_ID ? myKeywordMap.get(baseLexer.getTokenText()) : null;
        if (null != type) {
            // Emits the current base token under the keyword type and moves the base lexer past
            // it.
            advanceAs(baseLexer, type);
        }
        // The default look-ahead step then advances the base lexer once more, queuing that token
        // unchanged.
        super.lookAhead(baseLexer);
    }

    /**
     * The strategy makes hashing and equality ignore case, so each key is stored in one spelling.
     * Static initialisers run in textual order, so this declaration must stay above the block that
     * fills it.
     */
    private static final Map<String, IElementType> myKeywordMap = new THashMap<String, IElementType>(CaseInsensitiveStringHashingStrategy.INSTANCE);

    public static final IElementType DQL_STRING_UNCLOSED = new DqlTokenType("unclosed string");
    static {
        // A word missing from this table is lexed as plain DQL_ID and is not accepted by
        // DqlParserUtil as a keyword used as an identifier.
        myKeywordMap.put("SELECT", DqlTypes.DQL_SELECT);
        myKeywordMap.put("FROM", DqlTypes.DQL_FROM);
        myKeywordMap.put("UPDATE", DqlTypes.DQL_UPDATE);
        myKeywordMap.put("DELETE", DqlTypes.DQL_DELETE);
        myKeywordMap.put("WHERE", DqlTypes.DQL_WHERE);

        // Index
        myKeywordMap.put("INDEX", DqlTypes.DQL_INDEX);
        myKeywordMap.put("WHEN", DqlTypes.DQL_WHEN);

        // Functions
        myKeywordMap.put("NULLIF", DqlTypes.DQL_NULLIF);
        myKeywordMap.put("CASE", DqlTypes.DQL_CASE);
        myKeywordMap.put("THEN", DqlTypes.DQL_THEN);
        myKeywordMap.put("ELSE", DqlTypes.DQL_ELSE);
        myKeywordMap.put("END", DqlTypes.DQL_END);

        // Alias tokens
        myKeywordMap.put("AS", DqlTypes.DQL_AS);
        myKeywordMap.put("HIDDEN", DqlTypes.DQL_HIDDEN);

        // Aggregate functions
        myKeywordMap.put("AVG", DqlTypes.DQL_AVG);
        myKeywordMap.put("MAX", DqlTypes.DQL_MAX);
        myKeywordMap.put("MIN", DqlTypes.DQL_MIN);
        myKeywordMap.put("SUM", DqlTypes.DQL_SUM);
        myKeywordMap.put("COUNT", DqlTypes.DQL_COUNT);
        myKeywordMap.put("DISTINCT", DqlTypes.DQL_DISTINCT);

        // Math functions
        myKeywordMap.put("ABS", DqlTypes.DQL_ABS);
        myKeywordMap.put("SQRT", DqlTypes.DQL_SQRT);
        myKeywordMap.put("MOD", DqlTypes.DQL_MOD);
        myKeywordMap.put("SIZE", DqlTypes.DQL_SIZE);
        myKeywordMap.put("DATE_DIFF", DqlTypes.DQL_DATE_DIFF);
        myKeywordMap.put("BIT_AND", DqlTypes.DQL_BIT_AND);
        myKeywordMap.put("BIT_OR", DqlTypes.DQL_BIT_OR);

        // other keywords
        myKeywordMap.put("JOIN", DqlTypes.DQL_JOIN);
        myKeywordMap.put("LEFT", DqlTypes.DQL_LEFT);
        myKeywordMap.put("INNER", DqlTypes.DQL_INNER);
        myKeywordMap.put("OUTER", DqlTypes.DQL_OUTER);
        myKeywordMap.put("PARTIAL", DqlTypes.DQL_PARTIAL);
        myKeywordMap.put("SET", DqlTypes.DQL_SET);
        myKeywordMap.put("INSTANCE", DqlTypes.DQL_INSTANCE);
        myKeywordMap.put("MEMBER", DqlTypes.DQL_MEMBER);
        myKeywordMap.put("LIKE", DqlTypes.DQL_LIKE);
        myKeywordMap.put("ESCAPE", DqlTypes.DQL_ESCAPE);
        myKeywordMap.put("OF", DqlTypes.DQL_OF);
        myKeywordMap.put("BETWEEN", DqlTypes.DQL_BETWEEN);
        myKeywordMap.put("NOT", DqlTypes.DQL_NOT);
        myKeywordMap.put("IS", DqlTypes.DQL_IS);
        myKeywordMap.put("EMPTY", DqlTypes.DQL_EMPTY);
        myKeywordMap.put("EXISTS", DqlTypes.DQL_EXISTS);
        myKeywordMap.put("OR", DqlTypes.DQL_OR);
        myKeywordMap.put("AND", DqlTypes.DQL_AND);
        myKeywordMap.put("IN", DqlTypes.DQL_IN);
        myKeywordMap.put("LENGTH", DqlTypes.DQL_LENGTH);
        myKeywordMap.put("LOCATE", DqlTypes.DQL_LOCATE);
        myKeywordMap.put("WITH", DqlTypes.DQL_WITH);
        myKeywordMap.put("ASC", DqlTypes.DQL_ASC);
        myKeywordMap.put("DESC", DqlTypes.DQL_DESC);
        myKeywordMap.put("ORDER", DqlTypes.DQL_ORDER);
        myKeywordMap.put("GROUP", DqlTypes.DQL_GROUP);
        myKeywordMap.put("BY", DqlTypes.DQL_BY);
        myKeywordMap.put("HAVING", DqlTypes.DQL_HAVING);
        myKeywordMap.put("NULL", DqlTypes.DQL_NULL);
        myKeywordMap.put("ALL", DqlTypes.DQL_ALL);
        myKeywordMap.put("ANY", DqlTypes.DQL_ANY);
        myKeywordMap.put("SOME", DqlTypes.DQL_SOME);
        myKeywordMap.put("COALESCE", DqlTypes.DQL_COALESCE);
        myKeywordMap.put("CONCAT", DqlTypes.DQL_CONCAT);
        myKeywordMap.put("SUBSTRING", DqlTypes.DQL_SUBSTRING);
        myKeywordMap.put("TRIM", DqlTypes.DQL_TRIM);
        myKeywordMap.put("LEADING", DqlTypes.DQL_LEADING);
        myKeywordMap.put("TRAILING", DqlTypes.DQL_TRAILING);
        myKeywordMap.put("BOTH", DqlTypes.DQL_BOTH);
        myKeywordMap.put("LOWER", DqlTypes.DQL_LOWER);
        myKeywordMap.put("UPPER", DqlTypes.DQL_UPPER);
        myKeywordMap.put("IDENTITY", DqlTypes.DQL_IDENTITY);
        myKeywordMap.put("NEW", DqlTypes.DQL_NEW);
    }
}
