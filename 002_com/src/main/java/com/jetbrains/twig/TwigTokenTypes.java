/*
 * Declares the shared IElementType constants for Twig tokens and groups them into TokenSets that
 * other code can test membership against. Each constant is created once when the interface is
 * initialized, and tokens are told apart by object identity, not by their debug names. The types
 * cover comment, print and statement delimiters, keywords, operators, literals, brackets and an
 * outer-language type for embedded text from another language. The sets overlap on purpose where a
 * token fits two roles; the comment delimiters, for example, are in both COMMENTS and the
 * delimiter sets.
 */
package com.jetbrains.twig;

import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.OuterLanguageElementType;
import com.intellij.psi.tree.TokenSet;

public interface TwigTokenTypes {
  /**
   * Interface fields are implicitly public static final, and an IElementType registers itself when
   * it is constructed, so new token types belong here as fields rather than being created at each
   * use.
   */
  IElementType BAD_CHARACTER = new TwigElementType("BAD_CHARACTER");

  IElementType COMMENT_TEXT = new TwigElementType("COMMENT_TEXT");
  IElementType WHITE_SPACE = new TwigElementType("WHITE_SPACE");
  /**
   * A comment is split into start, text and end tokens, and all three are grouped in COMMENTS
   * below.
   */
  IElementType COMMENT_START = new TwigElementType("COMMENT_START");
  IElementType COMMENT_END = new TwigElementType("COMMENT_END");
  IElementType PRINT_BLOCK_START = new TwigElementType("PRINT_BLOCK_START");
  IElementType PRINT_BLOCK_END = new TwigElementType("PRINT_BLOCK_END");
  IElementType STATEMENT_BLOCK_START = new TwigElementType("STATEMENT_BLOCK_START");
  IElementType STATEMENT_BLOCK_END = new TwigElementType("STATEMENT_BLOCK_END");

  IElementType OR = new TwigElementType("OR");
  IElementType AND = new TwigElementType("AND");
  IElementType NOT = new TwigElementType("NOT");
  IElementType IN = new TwigElementType("IN");
  IElementType IS = new TwigElementType("IS");
  /**
   * NOT_IN is a token of its own, separate from NOT followed by IN, and KEYWORDS lists it
   * alongside both single words.
   */
  IElementType NOT_IN = new TwigElementType("NOT_IN");

  IElementType EQ = new TwigElementType("EQ");
  IElementType EQ_EQ = new TwigElementType("EQ_EQ");
  IElementType NOT_EQ = new TwigElementType("NOT_EQ");
  IElementType LT = new TwigElementType("LT");
  IElementType GT = new TwigElementType("GT");
  IElementType LE = new TwigElementType("LE");
  IElementType GE = new TwigElementType("GE");
  IElementType PLUS = new TwigElementType("PLUS");
  IElementType MINUS = new TwigElementType("MINUS");
  IElementType CONCAT = new TwigElementType("CONCAT");
  IElementType MUL = new TwigElementType("MUL");
  IElementType DIV = new TwigElementType("DIV");
  IElementType MOD = new TwigElementType("MOD");
  IElementType DIV_DIV = new TwigElementType("DIV_DIV");
  IElementType RANGE = new TwigElementType("RANGE");
  IElementType POW = new TwigElementType("POW");
  IElementType AS_KEYWORD = new TwigElementType("AS_KEYWORD");
  IElementType IMPORT_KEYWORD = new TwigElementType("IMPORT_KEYWORD");
  IElementType WITH_KEYWORD = new TwigElementType("WITH_KEYWORD");
  IElementType ONLY_KEYWORD = new TwigElementType("ONLY_KEYWORD");
  IElementType TAG_NAME = new TwigElementType("TAG_NAME");
  IElementType IDENTIFIER = new TwigElementType("IDENTIFIER");
  IElementType VAR_IDENTIFIER = new TwigElementType("VAR_IDENTIFIER");
  IElementType RESERVED_ID = new TwigElementType("RESERVED_ID");
  IElementType NUMBER = new TwigElementType("NUMBER");
  IElementType BOOLEAN = new TwigElementType("BOOLEAN");
  IElementType NONE = new TwigElementType("NONE");

  IElementType LBRACE_SQ = new TwigElementType("LBRACE_SQ");
  IElementType RBRACE_SQ = new TwigElementType("RBRACE_SQ");
  IElementType COLON = new TwigElementType("COLON");
  IElementType COMMA = new TwigElementType("COMMA");
  IElementType LBRACE = new TwigElementType("LBRACE");
  IElementType RBRACE = new TwigElementType("RBRACE");

  IElementType LBRACE_CURL = new TwigElementType("LBRACE_CURL");
  IElementType RBRACE_CURL = new TwigElementType("RBRACE_CURL");

  IElementType FILTER = new TwigElementType("FILTER");
  IElementType DOT = new TwigElementType("DOT");
  IElementType QUESTION = new TwigElementType("QUESTION");

  IElementType IF_KEYWORD = new TwigElementType("IF_KEYWORD");

  /**
   * The quotes and the text between them are separate tokens, joined again by STRING_LITERALS.
   */
  IElementType DOUBLE_QUOTE = new TwigElementType("DOUBLE_QUOTE");
  IElementType STRING_TEXT = new TwigElementType("STRING_TEXT");
  IElementType SINGLE_QUOTE = new TwigElementType("SINGLE_QUOTE");

  IElementType TEMPLATE_HTML_TEXT = new TwigElementType("TWIG_TEMPLATE_HTML_TEXT");
  /**
   * Built as an OuterLanguageElementType tied to TwigLanguage.INSTANCE instead of as a
   * TwigElementType, so it stands for a fragment of another language embedded in the template.
   */
  IElementType OUTER_ELEMENT_TYPE = new OuterLanguageElementType("TWIG_FRAGMENT", TwigLanguage.INSTANCE);
  IElementType VERBATIM_CONTENT = new TwigElementType("VERBATIM_CONTENT");

  TokenSet STRING_LITERALS = TokenSet.create(SINGLE_QUOTE, DOUBLE_QUOTE, STRING_TEXT);
  TokenSet KEYWORDS = TokenSet.create(RESERVED_ID, BOOLEAN, NONE, IN, IS, NOT, AND, OR, NOT_IN, TAG_NAME, AS_KEYWORD, IMPORT_KEYWORD,
                                      IF_KEYWORD, WITH_KEYWORD, ONLY_KEYWORD);
  /**
   * OPERATORS also holds punctuation such as COMMA, COLON, DOT and FILTER, so any check against
   * this set treats them as operators.
   */
  TokenSet OPERATORS = TokenSet.create(EQ_EQ, NOT_EQ, LT, GT, LE, GE, PLUS, MINUS, CONCAT, MUL, DIV, MOD, DIV_DIV, RANGE, POW, DOT, QUESTION,
                                       COMMA, COLON, FILTER, EQ);
  /**
   * PARENTHS holds the print and statement block delimiters as well as the three bracket pairs,
   * but not the comment delimiters.
   */
  TokenSet PARENTHS = TokenSet.create(LBRACE, RBRACE, LBRACE_SQ, RBRACE_SQ, PRINT_BLOCK_START, PRINT_BLOCK_END, STATEMENT_BLOCK_START,
                                      STATEMENT_BLOCK_END, LBRACE_CURL, RBRACE_CURL);
  TokenSet COMMENTS = TokenSet.create(COMMENT_START, COMMENT_TEXT, COMMENT_END);
  /**
   * Together with END_DELIMITERS, this marks where each Twig block opens and closes; the comment
   * delimiters appear both here and in COMMENTS.
   */
  TokenSet START_DELIMITERS = TokenSet.create(COMMENT_START, STATEMENT_BLOCK_START, PRINT_BLOCK_START);
  TokenSet END_DELIMITERS = TokenSet.create(COMMENT_END, STATEMENT_BLOCK_END, PRINT_BLOCK_END);
  /**
   * Holds the Twig-specific WHITE_SPACE type declared above, not the platform's
   * TokenType.WHITE_SPACE.
   */
  TokenSet WHITESPACES = TokenSet.create(WHITE_SPACE);
}
