// Stand-in for the host's PHP parser: a plain recursive-descent parser of the statements, declarations and expressions
// the project's element texts and the PHP files its intentions and inspections read hold; what it cannot read becomes an error element.
package com.jetbrains.php.lang.parser;

import com.intellij.lang.ASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.PsiParser;
import com.intellij.psi.tree.IElementType;
import com.jetbrains.php.lang.documentation.phpdoc.lexer.PhpDocTokenTypes;
import com.jetbrains.php.lang.documentation.phpdoc.parser.PhpDocElementTypes;
import com.jetbrains.php.lang.lexer.PhpLexer;
import com.jetbrains.php.lang.lexer.PhpTokenTypes;
import org.jetbrains.annotations.NotNull;

import java.util.Locale;
import java.util.Set;

import static com.jetbrains.php.lang.parser.PhpElementTypes.*;

public class PhpParser implements PsiParser {
  /** Binary operators from the loosest to the tightest; the ternary operator sits at {@link #TERNARY}. */
  private static final String[][] LEVELS = {{"or"}, {"xor"}, {"and"}, {}, {"??"}, {"||"}, {"&&"}, {"|"}, {"^"}, {"&"},
    {"==", "!=", "===", "!==", "<>", "<=>"}, {"<", "<=", ">", ">="}, {"."}, {"<<", ">>"}, {"+", "-"}, {"*", "/", "%", "**"}, {"instanceof"}};
  private static final int TERNARY = 3;
  private static final Set<String> ASSIGNMENTS = Set.of("=", "+=", "-=", "*=", "/=", ".=", "%=", "**=", "??=", "&=", "|=", "^=", "<<=", ">>=");
  private static final Set<String> CASTS = Set.of("int", "integer", "bool", "boolean", "float", "double", "real", "string", "array", "object", "unset", "binary");
  private static final Set<String> PARAM_TAGS = Set.of("@param", "@var", "@property", "@property-read", "@property-write");
  private static final Set<String> MODIFIERS = Set.of("public", "protected", "private", "static", "abstract", "final", "var", "readonly");
  private PsiBuilder b;

  @Override
  public @NotNull ASTNode parse(@NotNull IElementType root, @NotNull PsiBuilder builder) {
    b = builder;
    Marker file = b.mark();
    Marker group = b.mark();
    while (!b.eof()) statement();
    group.done(GROUP_STATEMENT);
    file.done(root);
    return b.getTreeBuilt();
  }

  private IElementType t() {
    return b.getTokenType();
  }

  private boolean at(String text) {
    return !b.eof() && t() != PhpTokenTypes.IDENTIFIER && text.equalsIgnoreCase(b.getTokenText());
  }

  private boolean kw(String word) {
    return !b.eof() && t() == PhpLexer.keyword(word) && word.equalsIgnoreCase(b.getTokenText());
  }

  /** A name, or a word of the language used as one. */
  private boolean word() {
    return t() == PhpTokenTypes.IDENTIFIER || t() != null && t().toString().startsWith("kw") && t() == PhpLexer.keyword(b.getTokenText());
  }

  private boolean eat(String text) {
    if (!at(text)) return false;
    b.advanceLexer();
    return true;
  }

  private void expect(String text) {
    if (!eat(text)) b.error("'" + text + "' expected");
  }

  private IElementType lookAhead() {
    Marker m = b.mark();
    b.advanceLexer();
    IElementType type = t();
    m.rollbackTo();
    return type;
  }

  private void name() {
    if (word()) {
      b.remapCurrentToken(PhpTokenTypes.IDENTIFIER);
      b.advanceLexer();
    }
    else b.error("Name expected");
  }

  /**
   * A name with its namespace part, e.g. {@code \A\B\C}: NAMESPACE_REFERENCE {@code \A\B\} then the identifier C.
   * Answers whether it stopped at the brace of a group use ({@code A\{}) with only the namespace part read.
   */
  private boolean qualifiedName() {
    Marker namespace = b.mark();
    boolean qualified = eat("\\");
    while (word()) {
      Marker last = b.mark();
      name();
      if (at("\\")) {
        last.drop();
        b.advanceLexer();
        qualified = true;
        continue;
      }
      last.rollbackTo();
      break;
    }
    if (qualified) namespace.done(NAMESPACE_REFERENCE); else namespace.drop();
    if (qualified && at("{")) return true;
    name();
    return false;
  }

  private void classReference() {
    Marker m = b.mark();
    qualifiedName();
    m.done(CLASS_REFERENCE);
  }

  /** The statement's own tokens; a statement that reads nothing takes one token as an error. */
  private void statement() {
    int start = b.getCurrentOffset();
    statementBody();
    if (b.getCurrentOffset() == start && !b.eof()) {
      Marker error = b.mark();
      b.advanceLexer();
      error.error("Unexpected " + b.getOriginalText().subSequence(start, b.getCurrentOffset()).toString().trim());
    }
  }

  private void statementBody() {
    IElementType x = t();
    if (x == PhpTokenTypes.PHP_OPENING_TAG || x == PhpTokenTypes.PHP_CLOSING_TAG || x == PhpLexer.HTML || at("#[")) {
      if (at("#[")) attributes(); else b.advanceLexer();
    }
    else if (x == PhpDocTokenTypes.DOC_COMMENT_START) docComment();
    else if (at("{")) block();
    else if (at(";")) done(STATEMENT);
    else if (kw("namespace") && lookAhead() != PhpTokenTypes.NAMESPACE_RESOLUTION) namespace();
    else if (kw("use")) useList();
    else if (kw("abstract") || kw("final") || kw("class") || kw("interface") || kw("trait") || kw("readonly") && lookAhead() != PhpTokenTypes.chLPAREN ||
             "enum".equalsIgnoreCase(b.getTokenText()) && lookAhead() == PhpTokenTypes.IDENTIFIER) classDeclaration(b.mark());
    else if (kw("function") && lookAhead() != PhpTokenTypes.chLPAREN) function(b.mark(), PhpStubElementTypes.FUNCTION);
    else if (kw("if")) ifStatement();
    else if (kw("while")) loop(WHILE);
    else if (kw("for")) loop(FOR);
    else if (kw("foreach")) loop(FOREACH);
    else if (kw("do")) {
      Marker m = b.mark();
      b.advanceLexer();
      statement();
      if (kw("while")) b.advanceLexer(); else b.error("'while' expected");
      condition();
      endOfStatement();
      m.done(DO_WHILE);
    }
    else if (kw("switch")) switchStatement();
    else if (kw("try")) tryStatement();
    else if (kw("const")) {
      Marker m = b.mark();
      b.advanceLexer();
      declarators(CONSTANT);
      m.done(CONSTANTS);
    }
    else if (kw("return") || kw("echo") || kw("break") || kw("continue") || kw("global") || kw("throw") || kw("goto") ||
             kw("static") && lookAhead() == PhpTokenTypes.VARIABLE) keywordStatement();
    else {
      Marker m = b.mark();
      expression();
      endOfStatement();
      m.done(STATEMENT);
    }
  }

  /** A PhpDoc comment: its tags, each with the types it names (e.g. @param int|\\A\\B $x). */
  private void docComment() {
    Marker comment = b.mark();
    b.advanceLexer();
    while (!b.eof() && t() != PhpDocTokenTypes.DOC_COMMENT_END) {
      if (t() != PhpDocTokenTypes.DOC_TAG_NAME) {
        b.advanceLexer();
        continue;
      }
      Marker tag = b.mark();
      boolean param = PARAM_TAGS.contains(b.getTokenText().toLowerCase(Locale.ROOT));
      b.advanceLexer();
      while (t() == PhpDocTokenTypes.DOC_IDENTIFIER || at("\\") || at("?")) {
        Marker type = b.mark();
        eat("?");
        Marker namespace = b.mark();
        boolean qualified = eat("\\");
        while (t() == PhpDocTokenTypes.DOC_IDENTIFIER) {
          Marker last = b.mark();
          b.advanceLexer();
          if (!at("\\")) {
            last.rollbackTo();
            break;
          }
          last.drop();
          b.advanceLexer();
          qualified = true;
        }
        if (qualified) namespace.done(NAMESPACE_REFERENCE); else namespace.drop();
        if (t() == PhpDocTokenTypes.DOC_IDENTIFIER) b.advanceLexer();
        while (at("[") || at("]")) b.advanceLexer();
        type.done(PhpDocElementTypes.phpDocType);
        if (t() != PhpDocTokenTypes.DOC_PIPE) break;
        b.advanceLexer();
      }
      // Everything after a tag's types is passed over as plain tokens, so the $name of a @param
      // tag gets no variable element, unlike the host, where a PhpDoc param tag holds one.
      while (!b.eof() && t() != PhpDocTokenTypes.DOC_TAG_NAME && t() != PhpDocTokenTypes.DOC_COMMENT_END) {
        if (t() == PhpDocTokenTypes.DOC_LEADING_ASTERISK &&
            (lookAhead() == PhpDocTokenTypes.DOC_TAG_NAME || lookAhead() == PhpDocTokenTypes.DOC_COMMENT_END)) break;
        b.advanceLexer();
      }
      tag.done(param ? PhpDocElementTypes.phpDocParamTag : PhpDocElementTypes.phpDocTag);
    }
    if (!b.eof()) b.advanceLexer();
    comment.done(PhpDocElementTypes.DOC_COMMENT);
  }

  private void done(IElementType type) {
    Marker m = b.mark();
    b.advanceLexer();
    m.done(type);
  }

  private void endOfStatement() {
    if (!eat(";") && !b.eof() && t() != PhpTokenTypes.PHP_CLOSING_TAG) b.error("';' expected");
  }

  private void keywordStatement() {
    Marker m = b.mark();
    b.advanceLexer();
    if (!at(";") && !b.eof() && t() != PhpTokenTypes.PHP_CLOSING_TAG) {
      do expression(); while (eat(","));
    }
    endOfStatement();
    m.done(STATEMENT);
  }

  private void block() {
    Marker m = b.mark();
    expect("{");
    while (!b.eof() && !at("}")) statement();
    expect("}");
    m.done(GROUP_STATEMENT);
  }

  /** The body of a control statement: a statement, or the statements after ':' up to its end word. */
  private void body() {
    if (!eat(":")) {
      statement();
      return;
    }
    Marker m = b.mark();
    while (!b.eof() && !kw("else") && !kw("elseif") && !kw("endif") && !kw("endwhile") && !kw("endfor") && !kw("endforeach") && !kw("endswitch")) {
      statement();
    }
    m.done(GROUP_STATEMENT);
    if (kw("endif") || kw("endwhile") || kw("endfor") || kw("endforeach") || kw("endswitch")) {
      b.advanceLexer();
      endOfStatement();
    }
  }

  private void condition() {
    expect("(");
    expression();
    expect(")");
  }

  private void ifStatement() {
    Marker m = b.mark();
    b.advanceLexer();
    condition();
    body();
    while (kw("elseif")) {
      Marker elseIf = b.mark();
      b.advanceLexer();
      condition();
      body();
      elseIf.done(ELSE_IF);
    }
    if (kw("else")) {
      Marker otherwise = b.mark();
      b.advanceLexer();
      body();
      otherwise.done(ELSE);
    }
    m.done(IF);
  }

  /** while (c) s; for (a; b; c) s; foreach (a as $k => $v) s. */
  private void loop(IElementType type) {
    Marker m = b.mark();
    b.advanceLexer();
    expect("(");
    if (type == FOREACH) {
      expression();
      if (kw("as")) b.advanceLexer(); else b.error("'as' expected");
      expression();
      if (eat("=>")) expression();
    }
    else if (type == FOR) {
      for (int part = 0; part < 3; part++) {
        while (!b.eof() && !at(";") && !at(")")) {
          expression();
          if (!eat(",")) break;
        }
        if (part < 2) expect(";");
      }
    }
    else expression();
    expect(")");
    body();
    m.done(type);
  }

  private void switchStatement() {
    Marker m = b.mark();
    b.advanceLexer();
    condition();
    expect("{");
    while (!b.eof() && !at("}")) {
      if (kw("case") || kw("default")) {
        Marker c = b.mark();
        boolean isDefault = kw("default");
        b.advanceLexer();
        if (!isDefault) expression();
        if (!eat(":")) expect(";");
        while (!b.eof() && !at("}") && !kw("case") && !kw("default")) statement();
        c.done(isDefault ? CASE_DEFAULT : CASE);
      }
      else statement();
    }
    expect("}");
    m.done(SWITCH);
  }

  private void tryStatement() {
    Marker m = b.mark();
    b.advanceLexer();
    block();
    while (kw("catch")) {
      Marker c = b.mark();
      b.advanceLexer();
      expect("(");
      do classReference(); while (eat("|"));
      if (t() == PhpTokenTypes.VARIABLE) variable();
      expect(")");
      block();
      c.done(CATCH);
    }
    if (kw("finally")) {
      Marker f = b.mark();
      b.advanceLexer();
      block();
      f.done(FINALLY);
    }
    m.done(TRY);
  }

  private void namespace() {
    Marker m = b.mark();
    b.advanceLexer();
    if (word() || at("\\")) qualifiedName();
    if (at("{")) block();
    else {
      endOfStatement();
      Marker body = b.mark();
      while (!b.eof() && !(kw("namespace") && lookAhead() != PhpTokenTypes.NAMESPACE_RESOLUTION)) statement();
      body.done(GROUP_STATEMENT);
    }
    m.done(NAMESPACE);
  }

  /** use A\B as C, D; use A\{B, C}; and a trait's use in a class body. */
  private void useList() {
    Marker m = b.mark();
    b.advanceLexer();
    if (kw("function") || kw("const")) b.advanceLexer();
    do {
      Marker use = b.mark();
      Marker reference = b.mark();
      if (qualifiedName()) {
        reference.drop();
        b.advanceLexer();
        while (!b.eof() && !at("}")) {
          Marker inner = b.mark();
          if (kw("function") || kw("const")) b.advanceLexer();
          classReference();
          if (kw("as")) {
            b.advanceLexer();
            name();
          }
          inner.done(USE);
          if (!eat(",")) break;
        }
        expect("}");
      }
      else {
        reference.done(CLASS_REFERENCE);
        if (kw("as")) {
          b.advanceLexer();
          name();
        }
      }
      use.done(USE);
    }
    while (eat(","));
    if (at("{")) skipBraces(); else endOfStatement();
    m.done(USE_LIST);
  }

  /**
   * Skips a trait's adaptation block as balanced braces and builds no element for it, so rules
   * such as insteadof and as inside the braces get no tree here, unlike the host.
   */
  private void skipBraces() {
    int depth = 0;
    do {
      if (at("{")) depth++;
      if (at("}")) depth--;
      b.advanceLexer();
    }
    while (!b.eof() && depth > 0);
  }

  /**
   * Skips an attribute group by counting brackets and builds no element for it, unlike the host's
   * parser, which gives attributes their own elements that code can read.
   */
  private void attributes() {
    int depth = 0;
    do {
      if (at("#[") || at("[")) depth++;
      if (at("]")) depth--;
      b.advanceLexer();
    }
    while (!b.eof() && depth > 0);
  }

  private void classDeclaration(Marker m) {
    while (kw("abstract") || kw("final") || kw("readonly")) b.advanceLexer();
    b.advanceLexer();
    if (word()) name();
    if (eat(":")) classReference();
    classBody();
    m.done(PhpStubElementTypes.CLASS);
  }

  /** The extends and implements lists (always there, maybe empty) and the members in braces. */
  private void classBody() {
    Marker extendsList = b.mark();
    if (kw("extends")) {
      b.advanceLexer();
      do classReference(); while (eat(","));
    }
    extendsList.done(EXTENDS_LIST);
    Marker implementsList = b.mark();
    if (kw("implements")) {
      b.advanceLexer();
      do classReference(); while (eat(","));
    }
    implementsList.done(IMPLEMENTS_LIST);
    expect("{");
    while (!b.eof() && !at("}")) {
      int start = b.getCurrentOffset();
      member();
      if (b.getCurrentOffset() == start) {
        Marker error = b.mark();
        b.advanceLexer();
        error.error("Unexpected token in the class body");
      }
    }
    expect("}");
  }

  private void member() {
    if (t() == PhpDocTokenTypes.DOC_COMMENT_START) {
      docComment();
      return;
    }
    if (at("#[")) {
      attributes();
      return;
    }
    if (kw("use")) {
      useList();
      return;
    }
    Marker m = b.mark();
    if (kw("case")) {
      b.advanceLexer();
      name();
      if (eat("=")) expression();
      endOfStatement();
      m.done(ENUM_CASE);
      return;
    }
    Marker modifiers = b.mark();
    while (!b.eof() && MODIFIERS.contains(b.getTokenText().toLowerCase(Locale.ROOT)) && word()) b.advanceLexer();
    modifiers.done(MODIFIER_LIST);
    if (kw("function")) {
      function(m, PhpStubElementTypes.CLASS_METHOD);
    }
    else if (kw("const")) {
      b.advanceLexer();
      Marker type = b.mark();
      typeDeclaration();
      if (word() || t() == PhpTokenTypes.VARIABLE) type.done(CLASS_CONSTANT_TYPE); else type.rollbackTo();
      declarators(CLASS_CONSTANT);
      m.done(CLASS_CONSTANTS);
    }
    else if (b.eof() || at("}")) m.rollbackTo();
    else {
      if (t() != PhpTokenTypes.VARIABLE) {
        Marker type = b.mark();
        typeDeclaration();
        type.done(FIELD_TYPE);
      }
      declarators(CLASS_FIELD);
      m.done(CLASS_FIELDS);
    }
  }

  /** $a = 1, $b; or A = 1, B = 2; */
  private void declarators(IElementType type) {
    do {
      Marker d = b.mark();
      if (t() == PhpTokenTypes.VARIABLE) b.advanceLexer(); else name();
      if (eat("=")) expression();
      d.done(type);
    }
    while (eat(","));
    endOfStatement();
  }

  /** function &name(parameters): type { body } as a function, method or closure. */
  private void function(Marker m, IElementType type) {
    b.advanceLexer();
    eat("&");
    if (type != CLOSURE) name();
    parameters();
    if (kw("use")) {
      b.advanceLexer();
      expect("(");
      while (!b.eof() && !at(")")) {
        eat("&");
        variable();
        if (!eat(",")) break;
      }
      expect(")");
    }
    if (eat(":")) typeDeclaration();
    if (at("{")) block();
    else if (eat("=>")) expression();
    else if (type == PhpStubElementTypes.CLASS_METHOD) endOfStatement();
    m.done(type == CLOSURE ? PhpStubElementTypes.FUNCTION : type);
  }

  /** The parameters between parentheses; the parentheses stand beside the list. */
  private void parameters() {
    expect("(");
    Marker list = b.mark();
    while (!b.eof() && !at(")")) {
      Marker p = b.mark();
      if (at("#[")) attributes();
      while (!b.eof() && MODIFIERS.contains(b.getTokenText().toLowerCase(Locale.ROOT)) && word()) b.advanceLexer();
      if (t() != PhpTokenTypes.VARIABLE && !at("&") && !at("...")) typeDeclaration();
      eat("&");
      eat("...");
      if (t() == PhpTokenTypes.VARIABLE) b.advanceLexer(); else b.error("Variable expected");
      if (eat("=")) expression();
      p.done(PhpStubElementTypes.PARAMETER);
      if (!eat(",")) break;
    }
    list.done(PARAMETER_LIST);
    expect(")");
  }

  /** ?A, A|B, A&B, int|(A&B). */
  private void typeDeclaration() {
    eat("?");
    do {
      if (at("(")) {
        Marker group = b.mark();
        b.advanceLexer();
        do classReference(); while (eat("&") || eat("|"));
        expect(")");
        group.done(CLASS_REFERENCES_GROUP);
      }
      else classReference();
    }
    while (eat("|") || at("&") && isTypeAfter() && eat("&"));
  }

  private boolean isTypeAfter() {
    IElementType next = lookAhead();
    return next == PhpTokenTypes.IDENTIFIER || next == PhpTokenTypes.chLPAREN || next == PhpTokenTypes.NAMESPACE_RESOLUTION;
  }

  private void expression() {
    binary(0);
  }

  private Marker binary(int level) {
    if (level == LEVELS.length) return unary();
    if (level == TERNARY) return ternary();
    Marker left = binary(level + 1);
    while (atAny(LEVELS[level])) {
      Marker m = left.precede();
      boolean concatenation = at(".");
      boolean instanceOf = kw("instanceof");
      b.advanceLexer();
      if (instanceOf && (word() || at("\\"))) classReference(); else binary(level + 1);
      m.done(concatenation ? CONCATENATION_EXPRESSION : BINARY_EXPRESSION);
      left = m;
    }
    return left;
  }

  private boolean atAny(String[] operators) {
    for (String operator : operators) {
      if (at(operator)) return true;
    }
    return false;
  }

  private Marker ternary() {
    Marker condition = binary(TERNARY + 1);
    if (!at("?")) return condition;
    Marker m = condition.precede();
    b.advanceLexer();
    if (!at(":")) binary(TERNARY);
    expect(":");
    binary(TERNARY);
    m.done(TERNARY_EXPRESSION);
    return m;
  }

  private Marker unary() {
    if (at("!") || at("-") || at("+") || at("~") || at("@") || at("++") || at("--") || at("&")) {
      Marker m = b.mark();
      b.advanceLexer();
      unary();
      m.done(UNARY_EXPRESSION);
      return m;
    }
    if (at("(")) {
      Marker cast = b.mark();
      b.advanceLexer();
      if (word() && CASTS.contains(b.getTokenText().toLowerCase(Locale.ROOT))) {
        b.advanceLexer();
        if (eat(")")) {
          unary();
          cast.done(UNARY_EXPRESSION);
          return cast;
        }
      }
      cast.rollbackTo();
    }
    if (kw("new") || kw("clone") || kw("print") || kw("throw") || kw("yield") || kw("include") || kw("include_once") || kw("require") ||
        kw("require_once")) {
      Marker m = b.mark();
      boolean isNew = kw("new");
      boolean isYield = kw("yield");
      b.advanceLexer();
      if (isYield && "from".equalsIgnoreCase(b.getTokenText())) b.advanceLexer();
      if (isNew) {
        if (kw("class")) {
          Marker anonymous = b.mark();
          b.advanceLexer();
          if (at("(")) arguments();
          classBody();
          anonymous.done(PhpStubElementTypes.CLASS);
        }
        else {
          if (t() == PhpTokenTypes.VARIABLE) postfix(variable(), true); else classReference();
          if (at("(")) arguments();
        }
        m.done(NEW_EXPRESSION);
        return postfix(m, false);
      }
      if (!at(";") && !at(")") && !at(",") && !at("]") && !b.eof()) binary(TERNARY);
      if (isYield && eat("=>")) binary(TERNARY);
      m.done(UNARY_EXPRESSION);
      return m;
    }
    return postfix(primary(), false);
  }

  private Marker variable() {
    Marker m = b.mark();
    if (eat("$")) {
      if (eat("{")) {
        expression();
        expect("}");
      }
      else variable();
    }
    else b.advanceLexer();
    m.done(PhpStubElementTypes.VARIABLE);
    return m;
  }

  private Marker primary() {
    IElementType x = t();
    if (x == PhpTokenTypes.VARIABLE || at("$")) return variable();
    if (at("[") || (kw("array") || kw("list")) && lookAhead() == PhpTokenTypes.chLPAREN) return array();
    Marker m = b.mark();
    if (x == PhpTokenTypes.INTEGER_LITERAL || x == PhpTokenTypes.FLOAT_LITERAL) {
      b.advanceLexer();
      m.done(NUMBER);
    }
    else if (x == PhpTokenTypes.STRING_LITERAL || x == PhpTokenTypes.STRING_LITERAL_SINGLE_QUOTE || x == PhpTokenTypes.HEREDOC_START) {
      b.advanceLexer();
      if (x == PhpTokenTypes.HEREDOC_START) {
        if (t() == PhpLexer.HEREDOC_CONTENTS) b.advanceLexer();
        if (t() == PhpTokenTypes.HEREDOC_END) b.advanceLexer();
      }
      m.done(STRING);
    }
    else if (at("(")) {
      b.advanceLexer();
      expression();
      expect(")");
      m.done(PARENTHESIZED_EXPRESSION);
    }
    else if (kw("function") || kw("fn") || kw("static") && (lookAhead() == PhpLexer.keyword("function") || lookAhead() == PhpLexer.keyword("fn"))) {
      eat("static");
      function(b.mark(), CLOSURE);
      m.done(CLOSURE);
    }
    else if (kw("match")) match(m);
    else if (kw("isset")) {
      b.advanceLexer();
      expect("(");
      do expression(); while (eat(",") && !at(")"));
      expect(")");
      m.done(ISSET);
    }
    else if (kw("empty") || kw("exit") || kw("die") || kw("unset")) {
      b.remapCurrentToken(PhpTokenTypes.IDENTIFIER);
      b.advanceLexer();
      if (at("(")) arguments();
      m.done(FUNCTION_CALL);
    }
    else if (word() || at("\\")) {
      qualifiedName();
      if (at("(")) {
        arguments();
        m.done(FUNCTION_CALL);
      }
      else m.done(at("::") ? CLASS_REFERENCE : CONSTANT_REF);
    }
    else m.error("Expression expected");
    return m;
  }

  private void match(Marker m) {
    b.advanceLexer();
    condition();
    expect("{");
    while (!b.eof() && !at("}")) {
      Marker arm = b.mark();
      if (kw("default")) b.advanceLexer();
      else {
        do expression(); while (eat(",") && !at("=>"));
      }
      expect("=>");
      expression();
      arm.done(MATCH_ARM);
      if (!eat(",")) break;
    }
    expect("}");
    m.done(MATCH_EXPRESSION);
  }

  /** [a, k => v] or array(...): each element a value or a key and value. */
  private Marker array() {
    Marker m = b.mark();
    boolean shortSyntax = at("[");
    if (!shortSyntax) b.advanceLexer();
    b.advanceLexer();
    String close = shortSyntax ? "]" : ")";
    while (!b.eof() && !at(close)) {
      if (eat(",")) continue;
      int start = b.getCurrentOffset();
      Marker element = b.mark();
      Marker key = b.mark();
      eat("...");
      expression();
      if (at("=>")) {
        key.done(ARRAY_KEY);
        b.advanceLexer();
        Marker value = b.mark();
        expression();
        value.done(ARRAY_VALUE);
        element.done(HASH_ARRAY_ELEMENT);
      }
      else {
        key.done(ARRAY_VALUE);
        element.drop();
      }
      if (b.getCurrentOffset() == start || !at(close) && !at(",")) break;
    }
    expect(close);
    m.done(ARRAY_CREATION_EXPRESSION);
    return m;
  }

  /** The arguments between parentheses; the parentheses stand beside the list. */
  private void arguments() {
    expect("(");
    Marker list = b.mark();
    while (!b.eof() && !at(")")) {
      if (t() == PhpTokenTypes.IDENTIFIER && lookAhead() == PhpTokenTypes.opCOLON) {
        b.advanceLexer();
        b.advanceLexer();
      }
      if (eat("...") && at(")")) break;
      expression();
      if (!eat(",")) break;
    }
    list.done(PARAMETER_LIST);
    expect(")");
  }

  private void memberName() {
    if (t() == PhpTokenTypes.VARIABLE || at("$")) variable();
    else if (eat("{")) {
      expression();
      expect("}");
    }
    else name();
  }

  /** Member access, calls, indexes, ++/-- and assignments after an operand. */
  private Marker postfix(Marker left, boolean noCalls) {
    while (true) {
      Marker m;
      if (at("->") || at("?->")) {
        m = left.precede();
        b.advanceLexer();
        memberName();
        if (at("(") && !noCalls) {
          arguments();
          m.done(METHOD_REFERENCE);
        }
        else m.done(FIELD_REFERENCE);
      }
      else if (at("::")) {
        m = left.precede();
        b.advanceLexer();
        boolean field = t() == PhpTokenTypes.VARIABLE;
        memberName();
        if (at("(") && !noCalls) {
          arguments();
          m.done(METHOD_REFERENCE);
        }
        else m.done(field ? FIELD_REFERENCE : CLASS_CONSTANT_REFERENCE);
      }
      else if (at("[")) {
        m = left.precede();
        b.advanceLexer();
        Marker index = b.mark();
        if (!at("]")) expression();
        index.done(ARRAY_INDEX);
        expect("]");
        m.done(ARRAY_ACCESS_EXPRESSION);
      }
      else if (at("(") && !noCalls) {
        m = left.precede();
        arguments();
        m.done(FUNCTION_CALL);
      }
      else if ((at("++") || at("--")) && !noCalls) {
        m = left.precede();
        b.advanceLexer();
        m.done(UNARY_EXPRESSION);
      }
      else if (!noCalls && !b.eof() && ASSIGNMENTS.contains(b.getTokenText()) && !word()) {
        m = left.precede();
        b.advanceLexer();
        eat("&");
        binary(TERNARY);
        m.done(ASSIGNMENT_EXPRESSION);
        return m;
      }
      else return left;
      left = m;
    }
  }
}
