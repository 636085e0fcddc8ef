// Stand-in for the host's PHP lexer: a plain hand-written tokenizer of PHP text (tags, names, variables, numbers, strings, heredocs, comments, operators).
package com.jetbrains.php.lang.lexer;

import com.intellij.lexer.Lexer;
import com.intellij.psi.TokenType;
import com.intellij.psi.tree.IElementType;
import com.jetbrains.php.lang.documentation.phpdoc.lexer.PhpDocTokenTypes;
import com.jetbrains.php.lang.PhpLanguage;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class PhpLexer extends Lexer {
  public static final IElementType HTML = new IElementType("HTML", PhpLanguage.INSTANCE);
  public static final IElementType HEREDOC_CONTENTS = new IElementType("HEREDOC_CONTENTS", PhpLanguage.INSTANCE);
  /** The words of the language, each its own token type ({@code kwFUNCTION}, ...); {@code list} is {@link PhpTokenTypes#kwLIST}. */
  private static final Map<String, IElementType> KEYWORDS = new HashMap<>();
  private static final Map<String, IElementType> OPERATORS = new HashMap<>();
  private static final List<String> OPERATORS_LONGEST_FIRST;

  static {
    for (String word : ("abstract array as break case catch class clone const continue declare default do echo else elseif " +
                        "empty enddeclare endfor endforeach endif endswitch endwhile exit die extends final finally fn for foreach " +
                        "function global goto if implements include include_once instanceof insteadof interface isset match namespace " +
                        "new print private protected public readonly require require_once return static switch throw trait try unset " +
                        "use var while yield").split(" ")) {
      // Each of these words gets a new type made here, so it matches no PhpTokenTypes field and
      // only another lookup in this map yields it, unlike the host, whose PhpTokenTypes declares
      // its own keyword constants such as kwFUNCTION.
      KEYWORDS.put(word, new IElementType("kw" + word.toUpperCase(Locale.ROOT), PhpLanguage.INSTANCE));
    }
    KEYWORDS.put("list", PhpTokenTypes.kwLIST);
    KEYWORDS.put("and", PhpTokenTypes.opLIT_AND);
    KEYWORDS.put("or", PhpTokenTypes.opLIT_OR);
    KEYWORDS.put("xor", new IElementType("opLIT_XOR", PhpLanguage.INSTANCE));
    Object[] named = {"&&", PhpTokenTypes.opAND, "||", PhpTokenTypes.opOR, "!", PhpTokenTypes.opNOT, "==", PhpTokenTypes.opEQUAL,
      "!=", PhpTokenTypes.opNOT_EQUAL, "<>", PhpTokenTypes.opNOT_EQUAL, "===", PhpTokenTypes.opIDENTICAL, "!==", PhpTokenTypes.opNOT_IDENTICAL,
      ">", PhpTokenTypes.opGREATER, ">=", PhpTokenTypes.opGREATER_OR_EQUAL, "<", PhpTokenTypes.opLESS, "<=", PhpTokenTypes.opLESS_OR_EQUAL,
      ".", PhpTokenTypes.opCONCAT, ".=", PhpTokenTypes.opCONCAT_ASGN, "->", PhpTokenTypes.ARROW, "::", PhpTokenTypes.SCOPE_RESOLUTION,
      "?", PhpTokenTypes.opQUEST, ":", PhpTokenTypes.opCOLON, "|", PhpTokenTypes.opBIT_OR, "&", PhpTokenTypes.opBIT_AND,
      ",", PhpTokenTypes.opCOMMA, ";", PhpTokenTypes.opSEMICOLON, "...", PhpTokenTypes.opVARIADIC, "{", PhpTokenTypes.chLBRACE,
      "}", PhpTokenTypes.chRBRACE, "(", PhpTokenTypes.chLPAREN, "\\", PhpTokenTypes.NAMESPACE_RESOLUTION};
    for (int i = 0; i < named.length; i += 2) OPERATORS.put((String)named[i], (IElementType)named[i + 1]);
    for (String op : ") [ ] = => <=> **= <<= >>= ??= ?-> ++ -- += -= *= /= %= &= |= ^= << >> ?? ** + - * / % ^ ~ @ $ #[".split(" ")) {
      // These symbols get new types named "op" plus the symbol, where the host's PhpTokenTypes has
      // its own constants for them, such as opASGN for "=" and chRPAREN for ")", so those
      // constants never come out of this lexer.
      OPERATORS.put(op, new IElementType("op" + op, PhpLanguage.INSTANCE));
    }
    OPERATORS_LONGEST_FIRST = OPERATORS.keySet().stream().sorted(Comparator.comparingInt(String::length).reversed()).toList();
  }

  private final List<IElementType> myTypes = new ArrayList<>();
  private final List<Integer> myStarts = new ArrayList<>();
  private CharSequence myBuffer = "";
  private int myEnd;
  private int myIndex;

  /** The token type of a word of the language, or null. */
  public static @Nullable IElementType keyword(@NotNull String text) {
    return KEYWORDS.get(text.toLowerCase(Locale.ROOT));
  }

  @Override
  public void start(@NotNull CharSequence buffer, int startOffset, int endOffset, int initialState) {
    myBuffer = buffer;
    myEnd = endOffset;
    myTypes.clear();
    myStarts.clear();
    myIndex = 0;
    String text = buffer.subSequence(0, endOffset).toString();
    int i = startOffset;
    boolean php = false;
    while (i < endOffset) {
      int start = i;
      IElementType type;
      if (!php) {
        int tag = text.indexOf("<?", i);
        if (tag == i) {
          i = text.startsWith("<?php", i) ? i + 5 : text.startsWith("<?=", i) ? i + 3 : i + 2;
          type = PhpTokenTypes.PHP_OPENING_TAG;
          php = true;
        }
        else {
          i = tag < 0 ? endOffset : tag;
          type = HTML;
        }
      }
      else {
        char c = text.charAt(i);
        int heredocEnd = text.startsWith("<<<", i) ? heredoc(text, i, endOffset) : -1;
        if (heredocEnd > 0) {
          i = heredocEnd;
          continue;
        }
        if (Character.isWhitespace(c)) {
          while (i < endOffset && Character.isWhitespace(text.charAt(i))) i++;
          type = TokenType.WHITE_SPACE;
        }
        else if (text.startsWith("?>", i)) {
          i += 2;
          type = PhpTokenTypes.PHP_CLOSING_TAG;
          php = false;
        }
        else if (text.startsWith("<?php", i)) {
          i += 5;
          type = PhpTokenTypes.PHP_OPENING_TAG;
        }
        else if (text.startsWith("/**", i) && !text.startsWith("/**/", i)) {
          int close = text.indexOf("*/", i + 3);
          i = docComment(text, i, close < 0 ? endOffset : close + 2);
          continue;
        }
        else if (text.startsWith("/*", i)) {
          int close = text.indexOf("*/", i + 2);
          type = PhpTokenTypes.C_STYLE_COMMENT;
          i = close < 0 ? endOffset : close + 2;
        }
        else if (text.startsWith("//", i) || c == '#' && !text.startsWith("#[", i)) {
          while (i < endOffset && text.charAt(i) != '\n' && !text.startsWith("?>", i)) i++;
          type = PhpTokenTypes.LINE_COMMENT;
        }
        else if (c == '$' && i + 1 < endOffset && isNameStart(text.charAt(i + 1))) {
          i = nameEnd(text, i + 1, endOffset);
          type = PhpTokenTypes.VARIABLE;
        }
        else if (isNameStart(c)) {
          i = nameEnd(text, i, endOffset);
          IElementType word = keyword(text.substring(start, i));
          boolean member = !myTypes.isEmpty() && isMemberAccess(lastSignificant());
          type = word != null && !member ? word : PhpTokenTypes.IDENTIFIER;
        }
        else if (Character.isDigit(c) || c == '.' && i + 1 < endOffset && Character.isDigit(text.charAt(i + 1))) {
          i = number(text, i, endOffset);
          String number = text.substring(start, i).toLowerCase(Locale.ROOT);
          type = !number.startsWith("0x") && (number.contains(".") || number.contains("e")) ? PhpTokenTypes.FLOAT_LITERAL : PhpTokenTypes.INTEGER_LITERAL;
        }
        else if (c == '\'' || c == '"' || c == '`') {
          i = i + 1;
          while (i < endOffset && text.charAt(i) != c) i += text.charAt(i) == '\\' ? 2 : 1;
          i = Math.min(i + 1, endOffset);
          type = c == '\'' ? PhpTokenTypes.STRING_LITERAL_SINGLE_QUOTE : PhpTokenTypes.STRING_LITERAL;
        }
        else {
          String op = OPERATORS_LONGEST_FIRST.stream().filter(o -> text.startsWith(o, start)).findFirst().orElse(null);
          i = op == null ? i + 1 : i + op.length();
          type = op == null ? TokenType.BAD_CHARACTER : OPERATORS.get(op);
        }
      }
      add(type, start);
    }
    myStarts.add(endOffset);
  }

  private void add(IElementType type, int start) {
    myTypes.add(type);
    myStarts.add(start);
  }

  private IElementType lastSignificant() {
    for (int k = myTypes.size() - 1; k >= 0; k--) {
      if (myTypes.get(k) != TokenType.WHITE_SPACE) return myTypes.get(k);
    }
    return null;
  }

  private static boolean isMemberAccess(IElementType type) {
    return type == PhpTokenTypes.ARROW || type == PhpTokenTypes.SCOPE_RESOLUTION || type == OPERATORS.get("?->") || type == KEYWORDS.get("function");
  }

  /** The tokens of a PhpDoc comment: its start and end, leading asterisks, tag names, variables, names, pipes and other text. */
  private int docComment(String text, int i, int end) {
    add(PhpDocTokenTypes.DOC_COMMENT_START, i);
    int p = i + 3;
    boolean lineStart = false;
    while (p < end) {
      int start = p;
      char c = text.charAt(p);
      IElementType type;
      if (text.startsWith("*/", p) && p + 2 == end) {
        p = end;
        type = PhpDocTokenTypes.DOC_COMMENT_END;
      }
      else if (Character.isWhitespace(c)) {
        while (p < end && Character.isWhitespace(text.charAt(p))) {
          if (text.charAt(p) == '\n') lineStart = true;
          p++;
        }
        add(TokenType.WHITE_SPACE, start);
        continue;
      }
      else if (c == '*' && lineStart) {
        while (p < end && text.charAt(p) == '*' && !text.startsWith("*/", p)) p++;
        type = PhpDocTokenTypes.DOC_LEADING_ASTERISK;
      }
      else if (c == '@' && p + 1 < end && isNameStart(text.charAt(p + 1))) {
        p++;
        while (p < end && (isNamePart(text.charAt(p)) || text.charAt(p) == '-' || text.charAt(p) == '\\')) p++;
        type = PhpDocTokenTypes.DOC_TAG_NAME;
      }
      else if (c == '$' && p + 1 < end && isNameStart(text.charAt(p + 1))) {
        p = nameEnd(text, p + 1, end);
        type = PhpDocTokenTypes.DOC_VARIABLE;
      }
      else if (isNameStart(c) || Character.isDigit(c)) {
        p = nameEnd(text, p, end);
        type = PhpDocTokenTypes.DOC_IDENTIFIER;
      }
      else {
        p++;
        type = c == '|' ? PhpDocTokenTypes.DOC_PIPE : c == '(' ? PhpDocTokenTypes.DOC_LPAREN : c == '\\' ? PhpTokenTypes.NAMESPACE_RESOLUTION
             : PhpDocTokenTypes.DOC_TEXT;
      }
      lineStart = false;
      add(type, start);
    }
    return end;
  }

  /** A heredoc or nowdoc: its start line, its body and its closing label (with the label's indent) as three tokens. */
  private int heredoc(String text, int i, int end) {
    int p = i + 3;
    while (p < end && (text.charAt(p) == ' ' || text.charAt(p) == '\t')) p++;
    char quote = p < end && (text.charAt(p) == '\'' || text.charAt(p) == '"') ? text.charAt(p) : 0;
    int nameStart = quote != 0 ? p + 1 : p;
    if (nameStart >= end || !isNameStart(text.charAt(nameStart))) return -1;
    int nameEnd = nameEnd(text, nameStart, end);
    String label = text.substring(nameStart, nameEnd);
    int lineEnd = text.indexOf('\n', nameEnd);
    if (lineEnd < 0) return -1;
    add(PhpTokenTypes.HEREDOC_START, i);
    int line = lineEnd + 1;
    while (line < end) {
      int indentEnd = line;
      while (indentEnd < end && (text.charAt(indentEnd) == ' ' || text.charAt(indentEnd) == '\t')) indentEnd++;
      if (text.startsWith(label, indentEnd) && (indentEnd + label.length() >= end || !isNamePart(text.charAt(indentEnd + label.length())))) {
        if (line > lineEnd + 1) add(HEREDOC_CONTENTS, lineEnd + 1);
        add(PhpTokenTypes.HEREDOC_END, line);
        return indentEnd + label.length();
      }
      int next = text.indexOf('\n', line);
      line = next < 0 ? end : next + 1;
    }
    if (end > lineEnd + 1) add(HEREDOC_CONTENTS, lineEnd + 1);
    return end;
  }

  private static boolean isNameStart(char c) {
    return Character.isLetter(c) || c == '_' || c > 0x7f;
  }

  private static boolean isNamePart(char c) {
    return isNameStart(c) || Character.isDigit(c);
  }

  private static int nameEnd(String text, int i, int end) {
    while (i < end && isNamePart(text.charAt(i))) i++;
    return i;
  }

  private static int number(String text, int i, int end) {
    if (text.startsWith("0x", i) || text.startsWith("0X", i)) {
      i += 2;
      while (i < end && (Character.digit(text.charAt(i), 16) >= 0 || text.charAt(i) == '_')) i++;
      return i;
    }
    while (i < end && (Character.isDigit(text.charAt(i)) || text.charAt(i) == '_')) i++;
    if (i + 1 < end && text.charAt(i) == '.' && Character.isDigit(text.charAt(i + 1))) {
      i++;
      while (i < end && Character.isDigit(text.charAt(i))) i++;
    }
    if (i + 1 < end && (text.charAt(i) == 'e' || text.charAt(i) == 'E') && (Character.isDigit(text.charAt(i + 1)) || text.charAt(i + 1) == '-' || text.charAt(i + 1) == '+')) {
      i += 2;
      while (i < end && Character.isDigit(text.charAt(i))) i++;
    }
    return i;
  }

  @Override
  public int getState() {
    // Every token reports state 0, where a platform lexer reports the state to restart from at
    // that token; since start ignores the state anyway, any restart begins outside PHP.
    return 0;
  }

  @Override
  public @Nullable IElementType getTokenType() {
    return myIndex < myTypes.size() ? myTypes.get(myIndex) : null;
  }

  @Override
  public int getTokenStart() {
    return myStarts.get(Math.min(myIndex, myStarts.size() - 1));
  }

  @Override
  public int getTokenEnd() {
    return myStarts.get(Math.min(myIndex + 1, myStarts.size() - 1));
  }

  @Override
  public void advance() {
    myIndex++;
  }

  @Override
  public @NotNull CharSequence getBufferSequence() {
    return myBuffer;
  }

  @Override
  public int getBufferEnd() {
    return myEnd;
  }
}
