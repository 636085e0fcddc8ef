/*
 * Tokenizes a template one token per advance call, each scanned from where the previous token
 * ended. The state decides how that token is read: text up to the next opener, comment text up to
 * `#}`, verbatim content, or expression tokens in print and statement blocks. The open quote, the
 * hash brace count and the verbatim flag live in fields outside that state, and begin resets the
 * last two whenever a block opens or closes.
 */
package com.jetbrains.twig;

import com.intellij.lexer.LexerBase;
import com.intellij.psi.tree.IElementType;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

import static com.jetbrains.twig.TwigTokenTypes.*;

/**
 * Splits a template into its text and the Twig inside `{# #}`, `{{ }}` and `{% %}`; the first word of
 * a statement is its tag name. The state is the kind of block the scanner is in.
 */
public class TwigLexer extends LexerBase {
  private static final int TEXT = 0, COMMENT = 1, PRINT = 2, STATEMENT = 3, TAG = 4, VERBATIM = 5;

  private static final Map<String, IElementType> WORDS = Map.ofEntries(
    Map.entry("and", AND), Map.entry("or", OR), Map.entry("not", NOT), Map.entry("in", IN), Map.entry("is", IS),
    Map.entry("true", BOOLEAN), Map.entry("false", BOOLEAN), Map.entry("none", NONE), Map.entry("null", NONE),
    Map.entry("as", AS_KEYWORD), Map.entry("import", IMPORT_KEYWORD), Map.entry("with", WITH_KEYWORD),
    Map.entry("only", ONLY_KEYWORD), Map.entry("if", IF_KEYWORD));

  // a two-character operator is tried before a one-character one, so `**` is not read as two `*`
  private static final Map<String, IElementType> OPERATORS = Map.ofEntries(
    Map.entry("==", EQ_EQ), Map.entry("!=", NOT_EQ), Map.entry("<=", LE), Map.entry(">=", GE), Map.entry("//", DIV_DIV),
    Map.entry("..", RANGE), Map.entry("**", POW), Map.entry("<", LT), Map.entry(">", GT), Map.entry("=", EQ),
    Map.entry("+", PLUS), Map.entry("-", MINUS), Map.entry("~", CONCAT), Map.entry("*", MUL), Map.entry("/", DIV),
    Map.entry("%", MOD), Map.entry("[", LBRACE_SQ), Map.entry("]", RBRACE_SQ), Map.entry("(", LBRACE), Map.entry(")", RBRACE),
    Map.entry("{", LBRACE_CURL), Map.entry("}", RBRACE_CURL), Map.entry(":", COLON), Map.entry(",", COMMA),
    Map.entry("|", FILTER), Map.entry(".", DOT), Map.entry("?", QUESTION));

  private CharSequence myBuffer = "";
  private int myEnd;
  private int myTokenStart;
  private int myTokenEnd;
  private int myState;
  private IElementType myType;
  // the quote of the string being read, or 0
  private char myQuote;
  // open `{` of hashes inside a print block, so their `}}` does not end it
  private int myCurlies;
  // the statement is `{% verbatim %}`, whose content up to `{% endverbatim %}` is no Twig
  private boolean myVerbatim;

  @Override
  public void start(@NotNull CharSequence buffer, int startOffset, int endOffset, int initialState) {
    myBuffer = buffer;
    myEnd = endOffset;
    myTokenEnd = startOffset;
    // Only the block kind is taken from initialState; the open quote and the hash brace count
    // restart at zero.
    myState = initialState;
    myQuote = 0;
    myCurlies = 0;
    advance();
  }

  @Override
  public int getState() {
    return myState;
  }

  @Override
  public IElementType getTokenType() {
    return myType;
  }

  @Override
  public int getTokenStart() {
    return myTokenStart;
  }

  @Override
  public int getTokenEnd() {
    return myTokenEnd;
  }

  @Override
  public @NotNull CharSequence getBufferSequence() {
    return myBuffer;
  }

  @Override
  public int getBufferEnd() {
    return myEnd;
  }

  @Override
  public void advance() {
    myTokenStart = myTokenEnd;
    myType = myTokenStart >= myEnd ? null : scan(myTokenStart);
  }

  private IElementType scan(int i) {
    // Verbatim content runs up to a `{%` whose next word, after an optional mark and spaces,
    // starts with endverbatim. In `{% verbatim %}{{ x }}{% endverbatim %}` the `{{ x }}` is one
    // VERBATIM_CONTENT token; then nothing is left before the `{%`, so the state drops to TEXT and
    // that `{%` opens an ordinary tag.
    if (myState == VERBATIM) {
      int j = i;
      while (j < myEnd && !(startsWith(j, "{%") && startsWith(skipSpaces(delimiter(j + 2, false)), "endverbatim"))) j++;
      if (j > i) return token(j, VERBATIM_CONTENT);
      myState = TEXT;
    }
    if (myState == TEXT) {
      if (startsWith(i, "{#")) return begin(COMMENT, delimiter(i + 2, false), COMMENT_START);
      if (startsWith(i, "{{")) return begin(PRINT, delimiter(i + 2, false), PRINT_BLOCK_START);
      if (startsWith(i, "{%")) return begin(TAG, delimiter(i + 2, false), STATEMENT_BLOCK_START);
      // Here i starts no opener, so the text token is never empty; with no later opener it runs to
      // the end of the range.
      return token(until(i, "{#", "{{", "{%"), TEMPLATE_HTML_TEXT);
    }
    if (myState == COMMENT) {
      if (startsWith(i, "#}")) return begin(TEXT, i + 2, COMMENT_END);
      return token(until(i, "#}"), COMMENT_TEXT);
    }
    if (myQuote != 0) {
      if (myBuffer.charAt(i) == myQuote) {
        myQuote = 0;
        return token(i + 1, myBuffer.charAt(i) == '"' ? DOUBLE_QUOTE : SINGLE_QUOTE);
      }
      // Each backslash skips itself and the next character, so in `'it\'s'` the escaped quote
      // stays in STRING_TEXT and only the last quote closes. With no closing quote the string runs
      // to the range end, past any `}}`.
      int j = i;
      while (j < myEnd && myBuffer.charAt(j) != myQuote) j += myBuffer.charAt(j) == '\\' && j + 1 < myEnd ? 2 : 1;
      return token(j, STRING_TEXT);
    }
    char c = myBuffer.charAt(i);
    if (Character.isWhitespace(c)) {
      int j = i;
      while (j < myEnd && Character.isWhitespace(myBuffer.charAt(j))) j++;
      return token(j, WHITE_SPACE);
    }
    int close = delimiter(i, true);
    // A `}}` ends a print block only when every `{` opened inside it is closed. In `{{ {a: {b: 1}}
    // }}` the first `}}` meets a count of 2 and is read as two RBRACE_CURL tokens, so only the
    // final one ends the block. Statements ignore `}}`, and print blocks read `%}` as MOD then
    // RBRACE_CURL.
    if (myState == PRINT && myCurlies == 0 && startsWith(close, "}}")) return begin(TEXT, close + 2, PRINT_BLOCK_END);
    // The ternary reads myVerbatim before begin clears it, so the `%}` after the verbatim tag name
    // switches to VERBATIM.
    if (myState != PRINT && startsWith(close, "%}")) return begin(myVerbatim ? VERBATIM : TEXT, close + 2, STATEMENT_BLOCK_END);
    boolean tagName = myState == TAG;
    // The first non-space token ends the TAG state whatever it is, so only a word there becomes a
    // TAG_NAME, even one listed in WORDS: `{% if` gives TAG_NAME while a later `if` gives
    // IF_KEYWORD, and `{% 1 %}` has no tag name.
    if (tagName) myState = STATEMENT;
    if (Character.isLetter(c) || c == '_') {
      int j = i;
      while (j < myEnd && (Character.isLetterOrDigit(myBuffer.charAt(j)) || myBuffer.charAt(j) == '_')) j++;
      if (tagName) {
        myVerbatim = myBuffer.subSequence(i, j).toString().equals("verbatim");
        return token(j, TAG_NAME);
      }
      IElementType word = WORDS.get(myBuffer.subSequence(i, j).toString());
      // In `not  in list`, `not`, the gap and `in` become one NOT_IN token. In `not inner` the
      // `in` continues a word, so `not` stays NOT.
      if (word == NOT && startsWith(skipSpaces(j), "in") && !isWordPart(skipSpaces(j) + 2)) return token(skipSpaces(j) + 2, NOT_IN);
      return token(j, word != null ? word : IDENTIFIER);
    }
    if (Character.isDigit(c)) {
      int j = i;
      while (j < myEnd && Character.isDigit(myBuffer.charAt(j))) j++;
      // A dot joins the number only when a digit follows it, so `1.5` is one NUMBER while `1..5`
      // gives NUMBER, RANGE, NUMBER.
      if (j + 1 < myEnd && myBuffer.charAt(j) == '.' && Character.isDigit(myBuffer.charAt(j + 1))) {
        j++;
        while (j < myEnd && Character.isDigit(myBuffer.charAt(j))) j++;
      }
      return token(j, NUMBER);
    }
    if (c == '\'' || c == '"') {
      myQuote = c;
      return token(i + 1, c == '"' ? DOUBLE_QUOTE : SINGLE_QUOTE);
    }
    IElementType operator = i + 1 < myEnd ? OPERATORS.get(myBuffer.subSequence(i, i + 2).toString()) : null;
    if (operator != null) return token(i + 2, operator);
    operator = OPERATORS.get(String.valueOf(c));
    if (operator == LBRACE_CURL) myCurlies++;
    if (operator == RBRACE_CURL && myCurlies > 0) myCurlies--;
    return token(i + 1, operator != null ? operator : BAD_CHARACTER);
  }

  /** Past a whitespace-control mark (`-` or `~`) beside a delimiter: after one that opens, before one that closes. */
  private int delimiter(int i, boolean closing) {
    boolean mark = i < myEnd && (myBuffer.charAt(i) == '-' || myBuffer.charAt(i) == '~');
    // With closing set, a mark counts only before `}}` or `%}`, so the `-` in `a - b` stays MINUS,
    // while in `a -}}` the closer starts at the `-`. An opening mark is always taken, so `{{-` is
    // one three-character start token.
    return mark && (!closing || startsWith(i + 1, "}}") || startsWith(i + 1, "%}")) ? i + 1 : i;
  }

  private int until(int i, String... stops) {
    for (int j = i; j < myEnd; j++) {
      for (String stop : stops) {
        if (startsWith(j, stop)) return j;
      }
    }
    return myEnd;
  }

  private int skipSpaces(int i) {
    while (i < myEnd && Character.isWhitespace(myBuffer.charAt(i))) i++;
    return i;
  }

  private boolean isWordPart(int i) {
    return i < myEnd && (Character.isLetterOrDigit(myBuffer.charAt(i)) || myBuffer.charAt(i) == '_');
  }

  private boolean startsWith(int i, String text) {
    return i + text.length() <= myEnd && myBuffer.subSequence(i, i + text.length()).toString().equals(text);
  }

  private IElementType begin(int state, int end, IElementType type) {
    myVerbatim = false;
    myState = state;
    myCurlies = 0;
    return token(end, type);
  }

  private IElementType token(int end, IElementType type) {
    myTokenEnd = end;
    return type;
  }
}
