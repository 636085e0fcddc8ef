/*
 * Splits a range of a character buffer into DQL tokens, one per advance call, under the FlexLexer
 * contract. reset sets the buffer, the range and the state. Each advance starts where the last
 * token ended, picks a token class from the first character, scans to its end and records that end
 * through token(), which getTokenStart and getTokenEnd then report. The scanner stores and returns
 * the state number but never reads it when scanning. Two-character operators are matched before
 * single characters.
 */
package com.jetbrains.php.dql.lexer;

import com.intellij.lexer.FlexLexer;
import com.intellij.psi.TokenType;
import com.intellij.psi.tree.IElementType;
import com.jetbrains.php.dql.DqlTypes;

import java.util.Locale;
import java.util.Map;

/**
 * Scanner of DQL text. Words come out as DQL_ID (DqlLexer turns keywords into their own types),
 * except the literals true/false and the date words, which come out under their own types here.
 */
public class _DqlLexer implements FlexLexer {
  private static final Map<String, IElementType> WORDS = Map.of(
    "TRUE", DqlTypes.DQL_BOOLEAN,
    "FALSE", DqlTypes.DQL_BOOLEAN,
    "CURRENT_DATE", DqlTypes.DQL_CURRENT_DATE,
    "CURRENT_TIME", DqlTypes.DQL_CURRENT_TIME,
    "CURRENT_TIMESTAMP", DqlTypes.DQL_CURRENT_TIMESTAMP,
    "DATE_ADD", DqlTypes.DQL_DATE_ADD,
    "DATE_SUB", DqlTypes.DQL_DATE_SUB);

  private static final Map<String, IElementType> OPERATORS = Map.ofEntries(
    Map.entry("<>", DqlTypes.DQL_OP_NE), Map.entry("!=", DqlTypes.DQL_OP_NE2), Map.entry("<=", DqlTypes.DQL_OP_LE),
    Map.entry(">=", DqlTypes.DQL_OP_GE), Map.entry("||", DqlTypes.DQL_OP_CONCAT), Map.entry("<", DqlTypes.DQL_OP_LT),
    Map.entry(">", DqlTypes.DQL_OP_GT), Map.entry("=", DqlTypes.DQL_OP_EQ), Map.entry("+", DqlTypes.DQL_OP_PLUS),
    Map.entry("-", DqlTypes.DQL_OP_MINUS), Map.entry("*", DqlTypes.DQL_OP_MUL), Map.entry("/", DqlTypes.DQL_OP_DIV),
    Map.entry("(", DqlTypes.DQL_LEFT_PAREN), Map.entry(")", DqlTypes.DQL_RIGHT_PAREN), Map.entry("{", DqlTypes.DQL_LEFT_BRACE),
    Map.entry("}", DqlTypes.DQL_RIGHT_BRACE), Map.entry("[", DqlTypes.DQL_LEFT_BRACKET), Map.entry("]", DqlTypes.DQL_RIGHT_BRACKET),
    Map.entry(",", DqlTypes.DQL_COMMA), Map.entry(".", DqlTypes.DQL_DOT), Map.entry(":", DqlTypes.DQL_COLON),
    Map.entry("?", DqlTypes.DQL_QUEST), Map.entry("\\", DqlTypes.DQL_BACKSLASH), Map.entry(";", DqlTypes.DQL_SEMICOLON),
    Map.entry("%", DqlTypes.DQL_PERCENT));

  private CharSequence myBuffer = "";
  private int myTokenStart;
  private int myTokenEnd;
  private int myEnd;
  private int myState;

  @Override
  public void reset(CharSequence buf, int start, int end, int initialState) {
    myBuffer = buf;
    myTokenStart = myTokenEnd = start;
    myEnd = end;
    myState = initialState;
  }

  @Override
  public void yybegin(int state) {
    myState = state;
  }

  @Override
  public int yystate() {
    return myState;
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
  public IElementType advance() {
    // A token starts where the previous one ended; null at myEnd tells the caller the range is
    // used up.
    int i = myTokenStart = myTokenEnd;
    if (i >= myEnd) return null;
    char c = myBuffer.charAt(i);
    if (Character.isWhitespace(c)) {
      while (i < myEnd && Character.isWhitespace(myBuffer.charAt(i))) i++;
      return token(i, TokenType.WHITE_SPACE);
    }
    if (Character.isLetter(c) || c == '_') {
      while (i < myEnd && (Character.isLetterOrDigit(myBuffer.charAt(i)) || myBuffer.charAt(i) == '_')) i++;
      // Upper-cases with Locale.ROOT so the lookup ignores case under any default locale:
      // "current_date" finds CURRENT_DATE. Any other word is an ID.
      IElementType word = WORDS.get(myBuffer.subSequence(myTokenStart, i).toString().toUpperCase(Locale.ROOT));
      return token(i, word != null ? word : DqlTypes.DQL_ID);
    }
    if (Character.isDigit(c)) {
      while (i < myEnd && Character.isDigit(myBuffer.charAt(i))) i++;
      // A dot makes a float only when a digit follows it: "12.5" is one FLOAT, while "12." gives
      // NUMBER "12" and then DOT.
      if (i + 1 < myEnd && myBuffer.charAt(i) == '.' && Character.isDigit(myBuffer.charAt(i + 1))) {
        i++;
        while (i < myEnd && Character.isDigit(myBuffer.charAt(i))) i++;
        return token(i, DqlTypes.DQL_FLOAT);
      }
      return token(i, DqlTypes.DQL_NUMBER);
    }
    if (c == '\'') {
      // a quote inside a string is written twice; one character before FROM is TRIM's CHAR
      for (i++; i < myEnd; i++) {
        if (myBuffer.charAt(i) != '\'') continue;
        // A doubled quote is an escaped quote and is skipped, so 'it''s' is one string. If the
        // closing quote comes right after a single character (i - start == 2) and the next word is
        // FROM, as in 'x' FROM, the token is CHAR.
        if (i + 1 < myEnd && myBuffer.charAt(i + 1) == '\'') i++;
        else return token(i + 1, i - myTokenStart == 2 && isFromAt(i + 1) ? DqlTypes.DQL_CHAR : DqlTypes.DQL_STRING);
      }
      // With no closing quote before myEnd, the rest of the range becomes one unclosed-string
      // token.
      return token(myEnd, DqlLexer.DQL_STRING_UNCLOSED);
    }
    // Tries two characters first so that "<=" is one token and not "<" followed by "=".
    if (i + 1 < myEnd) {
      IElementType operator = OPERATORS.get(myBuffer.subSequence(i, i + 2).toString());
      if (operator != null) return token(i + 2, operator);
    }
    IElementType operator = OPERATORS.get(String.valueOf(c));
    // An unknown character becomes a one-character BAD_CHARACTER, so advance always moves forward.
    return token(i + 1, operator != null ? operator : TokenType.BAD_CHARACTER);
  }

  /**
   * Skips whitespace from i, reads one word and compares it to FROM ignoring case. An empty word,
   * such as at the end of the range, does not match.
   */
  private boolean isFromAt(int i) {
    while (i < myEnd && Character.isWhitespace(myBuffer.charAt(i))) i++;
    int end = i;
    while (end < myEnd && (Character.isLetterOrDigit(myBuffer.charAt(end)) || myBuffer.charAt(end) == '_')) end++;
    return myBuffer.subSequence(i, end).toString().equalsIgnoreCase("FROM");
  }

  /**
   * Sets where the current token ends, which is where the next advance will start.
   */
  private IElementType token(int end, IElementType type) {
    myTokenEnd = end;
    return type;
  }
}
