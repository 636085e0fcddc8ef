package com.jetbrains.php.dql.parser;
import com.intellij.lang.LightPsiParser;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;
import com.jetbrains.php.dql.DqlTypes;

/**
 * Recursive-descent parser for DQL: one static method per grammar rule, each taking the builder
 * and the current nesting level and returning whether the rule matched. Every method first passes
 * through recursion_guard_, so deep nesting makes a rule fail instead of overflowing the stack.
 */
public class DqlGeneratedParser implements PsiParser, LightPsiParser {

  /* ********************************************************** */
  // SimpleArithmeticExpression
  //                      | StringPrimary
  //                      | DateTimePrimary
  //                      | StateFieldPathExpression
  //                      | BooleanPrimary
  //                      | CaseExpression
  //                      | InstanceOfExpression
  public static boolean ScalarExpression(PsiBuilder b, int l) {
    // Alternatives are tried in order and the first match wins, so SimpleArithmeticExpression gets
    // first claim on input that several branches could accept; reordering changes which node type
    // a token sequence becomes.
    if (!DqlParserUtil.recursion_guard_(b, l, "ScalarExpression")) return false;
    // The frame name is what error messages show when none of the alternatives match.
    PsiBuilder.Marker m = DqlParserUtil.enter_section_(b, l, 0, DqlTypes.DQL_SCALAR_EXPRESSION, "<scalar expression>");
    boolean r;
    r = SimpleArithmeticExpression(b, l + 1);
    if (!r) r = StringPrimary(b, l + 1);
    if (!r) r = DateTimePrimary(b, l + 1);
    if (!r) r = StateFieldPathExpression(b, l + 1);
    if (!r) r = BooleanPrimary(b, l + 1);
    if (!r) r = CaseExpression(b, l + 1);
    if (!r) r = InstanceOfExpression(b, l + 1);
    DqlParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // SELECT [DISTINCT] SelectExpression {',' SelectExpression}*
  public static boolean SelectClause(PsiBuilder b, int l) {
    if (!DqlParserUtil.recursion_guard_(b, l, "SelectClause")) return false;
    if (!DqlParserUtil.nextTokenIs(b, DqlTypes.DQL_SELECT)) return false;
    PsiBuilder.Marker m = DqlParserUtil.enter_section_(b, l, 0, DqlTypes.DQL_SELECT_CLAUSE, null);
    boolean r;
    boolean p;
    r = DqlParserUtil.consumeToken(b, DqlTypes.DQL_SELECT);
    // Pin after SELECT: once the keyword is consumed the clause counts as matched even if the rest
    // is broken, so errors are reported inside this node rather than rolling back to a different
    // alternative.
    p = r; // pin = 1
    r = r && DqlParserUtil.report_error_(b, SelectClause_1(b, l + 1));
    // Both calls run even after an earlier failure because p is true; the "&& r" keeps the first
    // failure in r while still letting later parts parse and report their own errors.
    r = p && DqlParserUtil.report_error_(b, SelectExpression(b, l + 1)) && r;
    r = p && SelectClause_3(b, l + 1) && r;
    DqlParserUtil.exit_section_(b, l, m, r, p, null);
    // Returns true whenever SELECT was consumed, so callers like SelectStatement go on to
    // FromClause even for an incomplete select list.
    return r || p;
  }

  // [DISTINCT]
  private static boolean SelectClause_1(PsiBuilder b, int l) {
    if (!DqlParserUtil.recursion_guard_(b, l, "SelectClause_1")) return false;
    DqlParserUtil.consumeToken(b, DqlTypes.DQL_DISTINCT);
    return true;
  }

  // {',' SelectExpression}*
  private static boolean SelectClause_3(PsiBuilder b, int l) {
    if (!DqlParserUtil.recursion_guard_(b, l, "SelectClause_3")) return false;
    // Position before each iteration, compared by the guard to detect an empty match.
    int c = DqlParserUtil.current_position_(b);
    while (true) {
      if (!SelectClause_3_0(b, l + 1)) break;
      // Stops the loop if an iteration succeeded without consuming any token, which would
      // otherwise spin forever.
      if (!DqlParserUtil.empty_element_parsed_guard_(b, "SelectClause_3", c)) break;
      c = DqlParserUtil.current_position_(b);
    }
    return true;
  }

  // ',' SelectExpression
  private static boolean SelectClause_3_0(PsiBuilder b, int l) {
    if (!DqlParserUtil.recursion_guard_(b, l, "SelectClause_3_0")) return false;
    PsiBuilder.Marker m = DqlParserUtil.enter_section_(b);
    boolean r;
    r = DqlParserUtil.consumeToken(b, DqlTypes.DQL_COMMA);
    r = r && SelectExpression(b, l + 1);
    DqlParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // ( ScalarExpression | IdentificationVariable | AggregateExpression | FunctionDeclaration | PartialObjectExpression | ('(' Subselect ')') | CaseExpression | NewObjectExpression ) [['AS'] ['HIDDEN'] AliasResultVariable]
  public static boolean SelectExpression(PsiBuilder b, int l) {
    if (!DqlParserUtil.recursion_guard_(b, l, "SelectExpression")) return false;
    PsiBuilder.Marker m = DqlParserUtil.enter_section_(b, l, 0, DqlTypes.DQL_SELECT_EXPRESSION, "<select expression>");
    boolean r;
    r = SelectExpression_0(b, l + 1);
    r = r && SelectExpression_1(b, l + 1);
    DqlParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  // ScalarExpression | IdentificationVariable | AggregateExpression | FunctionDeclaration | PartialObjectExpression | ('(' Subselect ')') | CaseExpression | NewObjectExpression
  private static boolean SelectExpression_0(PsiBuilder b, int l) {
    if (!DqlParserUtil.recursion_guard_(b, l, "SelectExpression_0")) return false;
    PsiBuilder.Marker m = DqlParserUtil.enter_section_(b);
    boolean r;
    // ScalarExpression is tried before IdentificationVariable and CaseExpression, and
    // ScalarExpression itself already includes CaseExpression, so the later CaseExpression branch
    // here is reached only when the scalar attempt fails.
    r = ScalarExpression(b, l + 1);
    if (!r) r = IdentificationVariable(b, l + 1);
    if (!r) r = AggregateExpression(b, l + 1);
    if (!r) r = FunctionDeclaration(b, l + 1);
    if (!r) r = PartialObjectExpression(b, l + 1);
    if (!r) r = SelectExpression_0_5(b, l + 1);
    if (!r) r = CaseExpression(b, l + 1);
    if (!r) r = NewObjectExpression(b, l + 1);
    DqlParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // '(' Subselect ')'
  private static boolean SelectExpression_0_5(PsiBuilder b, int l) {
    if (!DqlParserUtil.recursion_guard_(b, l, "SelectExpression_0_5")) return false;
    PsiBuilder.Marker m = DqlParserUtil.enter_section_(b);
    boolean r;
    r = DqlParserUtil.consumeToken(b, DqlTypes.DQL_LEFT_PAREN);
    r = r && Subselect(b, l + 1);
    r = r && DqlParserUtil.consumeToken(b, DqlTypes.DQL_RIGHT_PAREN);
    DqlParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // [['AS'] ['HIDDEN'] AliasResultVariable]
  private static boolean SelectExpression_1(PsiBuilder b, int l) {
    if (!DqlParserUtil.recursion_guard_(b, l, "SelectExpression_1")) return false;
    // The alias part is optional; its failure is ignored and its own section rolls back any tokens
    // it took, such as a lone AS.
    SelectExpression_1_0(b, l + 1);  // optional
    return true;
  }

  // ['AS'] ['HIDDEN'] AliasResultVariable
  private static boolean SelectExpression_1_0(PsiBuilder b, int l) {
    if (!DqlParserUtil.recursion_guard_(b, l, "SelectExpression_1_0")) return false;
    PsiBuilder.Marker m = DqlParserUtil.enter_section_(b);
    boolean r;
    // Optional AS always succeeds, so the group fails only when AliasResultVariable is missing;
    // then the section rewinds, so a trailing AS or HIDDEN without an alias is not consumed.
    r = SelectExpression_1_0_0(b, l + 1);  // ['AS']
    r = r && SelectExpression_1_0_1(b, l + 1);  // ['HIDDEN']
    r = r && AliasResultVariable(b, l + 1);
    DqlParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // ['AS']
  private static boolean SelectExpression_1_0_0(PsiBuilder b, int l) {
    if (!DqlParserUtil.recursion_guard_(b, l, "SelectExpression_1_0_0")) return false;
    DqlParserUtil.consumeToken(b, DqlTypes.DQL_AS);
    return true;
  }

  // ['HIDDEN']
  private static boolean SelectExpression_1_0_1(PsiBuilder b, int l) {
    if (!DqlParserUtil.recursion_guard_(b, l, "SelectExpression_1_0_1")) return false;
    DqlParserUtil.consumeToken(b, DqlTypes.DQL_HIDDEN);
    return true;
  }

  /* ********************************************************** */
  // SelectClause FromClause [WhereClause] [GroupByClause] [HavingClause] [OrderByClause]
  public static boolean SelectStatement(PsiBuilder b, int l) {
    if (!DqlParserUtil.recursion_guard_(b, l, "SelectStatement")) return false;
    // Quick check so the statement is attempted only when the next token is SELECT; no marker is
    // opened otherwise.
    if (!DqlParserUtil.nextTokenIs(b, DqlTypes.DQL_SELECT)) return false;
    PsiBuilder.Marker m = DqlParserUtil.enter_section_(b);
    boolean r;
    r = SelectClause(b, l + 1);
    r = r && FromClause(b, l + 1);
    // The four optional clauses are accepted in this fixed order only, for example WHERE before
    // GROUP BY; a clause out of order is left unparsed for the caller.
    r = r && SelectStatement_2(b, l + 1);
    r = r && SelectStatement_3(b, l + 1);
    r = r && SelectStatement_4(b, l + 1);
    r = r && SelectStatement_5(b, l + 1);
    DqlParserUtil.exit_section_(b, m, DqlTypes.DQL_SELECT_STATEMENT, r);
    return r;
  }

  // [WhereClause]
  private static boolean SelectStatement_2(PsiBuilder b, int l) {
    if (!DqlParserUtil.recursion_guard_(b, l, "SelectStatement_2")) return false;
    WhereClause(b, l + 1);
    return true;
  }

  // [GroupByClause]
  private static boolean SelectStatement_3(PsiBuilder b, int l) {
    if (!DqlParserUtil.recursion_guard_(b, l, "SelectStatement_3")) return false;
    GroupByClause(b, l + 1);
    return true;
  }

  // [HavingClause]
  private static boolean SelectStatement_4(PsiBuilder b, int l) {
    if (!DqlParserUtil.recursion_guard_(b, l, "SelectStatement_4")) return false;
    HavingClause(b, l + 1);
    return true;
  }

  // [OrderByClause]
  private static boolean SelectStatement_5(PsiBuilder b, int l) {
    if (!DqlParserUtil.recursion_guard_(b, l, "SelectStatement_5")) return false;
    OrderByClause(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // ArithmeticTerm {('+' | '-') ArithmeticTerm}*
  public static boolean SimpleArithmeticExpression(PsiBuilder b, int l) {
    if (!DqlParserUtil.recursion_guard_(b, l, "SimpleArithmeticExpression")) return false;
    PsiBuilder.Marker m = DqlParserUtil.enter_section_(b, l, 0, DqlTypes.DQL_SIMPLE_ARITHMETIC_EXPRESSION, "<simple arithmetic expression>");
    boolean r;
    r = ArithmeticTerm(b, l + 1);
    r = r && SimpleArithmeticExpression_1(b, l + 1);
    DqlParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  // {('+' | '-') ArithmeticTerm}*
  private static boolean SimpleArithmeticExpression_1(PsiBuilder b, int l) {
    if (!DqlParserUtil.recursion_guard_(b, l, "SimpleArithmeticExpression_1")) return false;
    int c = DqlParserUtil.current_position_(b);
    while (true) {
      // Each iteration needs both an operator and a following term; a trailing "+" with no term
      // fails the iteration and its section rewinds, leaving the operator unconsumed.
      if (!SimpleArithmeticExpression_1_0(b, l + 1)) break;
      if (!DqlParserUtil.empty_element_parsed_guard_(b, "SimpleArithmeticExpression_1", c)) break;
      c = DqlParserUtil.current_position_(b);
    }
    return true;
  }

  // ('+' | '-') ArithmeticTerm
  private static boolean SimpleArithmeticExpression_1_0(PsiBuilder b, int l) {
    if (!DqlParserUtil.recursion_guard_(b, l, "SimpleArithmeticExpression_1_0")) return false;
    PsiBuilder.Marker m = DqlParserUtil.enter_section_(b);
    boolean r;
    r = SimpleArithmeticExpression_1_0_0(b, l + 1);
    r = r && ArithmeticTerm(b, l + 1);
    DqlParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // '+' | '-'
  private static boolean SimpleArithmeticExpression_1_0_0(PsiBuilder b, int l) {
    if (!DqlParserUtil.recursion_guard_(b, l, "SimpleArithmeticExpression_1_0_0")) return false;
    PsiBuilder.Marker m = DqlParserUtil.enter_section_(b);
    boolean r;
    // PLUS is tried first; MINUS is only checked when the next token is not PLUS.
    r = DqlParserUtil.consumeToken(b, DqlTypes.DQL_OP_PLUS);
    if (!r) r = DqlParserUtil.consumeToken(b, DqlTypes.DQL_OP_MINUS);
    DqlParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // 'CASE' CaseOperand SimpleWhenClause {SimpleWhenClause}* 'ELSE' ScalarExpression 'END'
  public static boolean SimpleCaseExpression(PsiBuilder b, int l) {
    if (!DqlParserUtil.recursion_guard_(b, l, "SimpleCaseExpression")) return false;
    if (!DqlParserUtil.nextTokenIs(b, DqlTypes.DQL_CASE)) return false;
    PsiBuilder.Marker m = DqlParserUtil.enter_section_(b);
    boolean r;
    r = DqlParserUtil.consumeToken(b, DqlTypes.DQL_CASE);
    r = r && CaseOperand(b, l + 1);
    // At least one WHEN clause is required before the optional repeats; ELSE and END are
    // mandatory, so a simple CASE without ELSE does not match here.
    r = r && SimpleWhenClause(b, l + 1);
    r = r && SimpleCaseExpression_3(b, l + 1);
    r = r && DqlParserUtil.consumeToken(b, DqlTypes.DQL_ELSE);
    r = r && ScalarExpression(b, l + 1);
    r = r && DqlParserUtil.consumeToken(b, DqlTypes.DQL_END);
    DqlParserUtil.exit_section_(b, m, DqlTypes.DQL_SIMPLE_CASE_EXPRESSION, r);
    return r;
  }

  // {SimpleWhenClause}*
  private static boolean SimpleCaseExpression_3(PsiBuilder b, int l) {
    if (!DqlParserUtil.recursion_guard_(b, l, "SimpleCaseExpression_3")) return false;
    int c = DqlParserUtil.current_position_(b);
    while (true) {
      if (!SimpleCaseExpression_3_0(b, l + 1)) break;
      if (!DqlParserUtil.empty_element_parsed_guard_(b, "SimpleCaseExpression_3", c)) break;
      c = DqlParserUtil.current_position_(b);
    }
    return true;
  }

  // SimpleWhenClause
  private static boolean SimpleCaseExpression_3_0(PsiBuilder b, int l) {
    if (!DqlParserUtil.recursion_guard_(b, l, "SimpleCaseExpression_3_0")) return false;
    PsiBuilder.Marker m = DqlParserUtil.enter_section_(b);
    boolean r;
    r = SimpleWhenClause(b, l + 1);
    DqlParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // ComparisonExpression | BetweenExpression | LikeExpression | InExpression | NullComparisonExpression | ExistsExpression | EmptyCollectionComparisonExpression | CollectionMemberExpression | InstanceOfExpression | ArithmeticExpression
  public static boolean SimpleConditionalExpression(PsiBuilder b, int l) {
    if (!DqlParserUtil.recursion_guard_(b, l, "SimpleConditionalExpression")) return false;
    PsiBuilder.Marker m = DqlParserUtil.enter_section_(b, l, 0, DqlTypes.DQL_SIMPLE_CONDITIONAL_EXPRESSION, "<simple conditional expression>");
    boolean r;
    // Ordered alternatives: ArithmeticExpression comes last, so it only applies when no
    // comparison, BETWEEN, LIKE, IN, null, EXISTS, empty-collection, member or instance-of form
    // matched from this position.
    r = ComparisonExpression(b, l + 1);
    if (!r) r = BetweenExpression(b, l + 1);
    if (!r) r = LikeExpression(b, l + 1);
    if (!r) r = InExpression(b, l + 1);
    if (!r) r = NullComparisonExpression(b, l + 1);
    if (!r) r = ExistsExpression(b, l + 1);
    if (!r) r = EmptyCollectionComparisonExpression(b, l + 1);
    if (!r) r = CollectionMemberExpression(b, l + 1);
    if (!r) r = InstanceOfExpression(b, l + 1);
    if (!r) r = ArithmeticExpression(b, l + 1);
    DqlParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // IdentificationVariable | InputParameter
  public static boolean SimpleEntityExpression(PsiBuilder b, int l) {
    if (!DqlParserUtil.recursion_guard_(b, l, "SimpleEntityExpression")) return false;
    PsiBuilder.Marker m = DqlParserUtil.enter_section_(b, l, 0, DqlTypes.DQL_SIMPLE_ENTITY_EXPRESSION, "<simple entity expression>");
    boolean r;
    r = IdentificationVariable(b, l + 1);
    if (!r) r = InputParameter(b, l + 1);
    DqlParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // SELECT [DISTINCT] SimpleSelectExpression
  public static boolean SimpleSelectClause(PsiBuilder b, int l) {
    if (!DqlParserUtil.recursion_guard_(b, l, "SimpleSelectClause")) return false;
    if (!DqlParserUtil.nextTokenIs(b, DqlTypes.DQL_SELECT)) return false;
    PsiBuilder.Marker m = DqlParserUtil.enter_section_(b, l, 0, DqlTypes.DQL_SIMPLE_SELECT_CLAUSE, null);
    boolean r;
    boolean p;
    r = DqlParserUtil.consumeToken(b, DqlTypes.DQL_SELECT);
    p = r; // pin = 1
    r = r && DqlParserUtil.report_error_(b, SimpleSelectClause_1(b, l + 1));
    // Unlike SelectClause, only one select expression follows; no comma-separated list is
    // accepted.
    r = p && SimpleSelectExpression(b, l + 1) && r;
    DqlParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // [DISTINCT]
  private static boolean SimpleSelectClause_1(PsiBuilder b, int l) {
    if (!DqlParserUtil.recursion_guard_(b, l, "SimpleSelectClause_1")) return false;
    DqlParserUtil.consumeToken(b, DqlTypes.DQL_DISTINCT);
    return true;
  }

  /* ********************************************************** */
  // ( ScalarExpression | StateFieldPathExpression | IdentificationVariable | FunctionDeclaration | AggregateExpression | ('(' Subselect ')')) [['AS'] AliasResultVariable]
  public static boolean SimpleSelectExpression(PsiBuilder b, int l) {
    if (!DqlParserUtil.recursion_guard_(b, l, "SimpleSelectExpression")) return false;
    PsiBuilder.Marker m = DqlParserUtil.enter_section_(b, l, 0, DqlTypes.DQL_SIMPLE_SELECT_EXPRESSION, "<simple select expression>");
    boolean r;
    r = SimpleSelectExpression_0(b, l + 1);
    r = r && SimpleSelectExpression_1(b, l + 1);
    DqlParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  // ScalarExpression | StateFieldPathExpression | IdentificationVariable | FunctionDeclaration | AggregateExpression | ('(' Subselect ')')
  private static boolean SimpleSelectExpression_0(PsiBuilder b, int l) {
    if (!DqlParserUtil.recursion_guard_(b, l, "SimpleSelectExpression_0")) return false;
    PsiBuilder.Marker m = DqlParserUtil.enter_section_(b);
    boolean r;
    // ScalarExpression already covers StateFieldPathExpression, so the separate
    // StateFieldPathExpression branch is reached only when the scalar attempt fails.
    r = ScalarExpression(b, l + 1);
    if (!r) r = StateFieldPathExpression(b, l + 1);
    if (!r) r = IdentificationVariable(b, l + 1);
    if (!r) r = FunctionDeclaration(b, l + 1);
    if (!r) r = AggregateExpression(b, l + 1);
    if (!r) r = SimpleSelectExpression_0_5(b, l + 1);
    DqlParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // '(' Subselect ')'
  private static boolean SimpleSelectExpression_0_5(PsiBuilder b, int l) {
    if (!DqlParserUtil.recursion_guard_(b, l, "SimpleSelectExpression_0_5")) return false;
    PsiBuilder.Marker m = DqlParserUtil.enter_section_(b);
    boolean r;
    r = DqlParserUtil.consumeToken(b, DqlTypes.DQL_LEFT_PAREN);
    r = r && Subselect(b, l + 1);
    r = r && DqlParserUtil.consumeToken(b, DqlTypes.DQL_RIGHT_PAREN);
    DqlParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // [['AS'] AliasResultVariable]
  private static boolean SimpleSelectExpression_1(PsiBuilder b, int l) {
    if (!DqlParserUtil.recursion_guard_(b, l, "SimpleSelectExpression_1")) return false;
    SimpleSelectExpression_1_0(b, l + 1);  // optional
    return true;
  }

  // ['AS'] AliasResultVariable
  private static boolean SimpleSelectExpression_1_0(PsiBuilder b, int l) {
    if (!DqlParserUtil.recursion_guard_(b, l, "SimpleSelectExpression_1_0")) return false;
    PsiBuilder.Marker m = DqlParserUtil.enter_section_(b);
    boolean r;
    r = SimpleSelectExpression_1_0_0(b, l + 1);  // ['AS']
    r = r && AliasResultVariable(b, l + 1);
    DqlParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // ['AS']
  private static boolean SimpleSelectExpression_1_0_0(PsiBuilder b, int l) {
    if (!DqlParserUtil.recursion_guard_(b, l, "SimpleSelectExpression_1_0_0")) return false;
    // This matches AS by its text rather than by the DQL_AS token type used in SelectExpression.
    DqlParserUtil.consumeToken(b, "AS");
    return true;
  }

  /* ********************************************************** */
  // FieldIdentificationVariable
  public static boolean SimpleStateField(PsiBuilder b, int l) {
    if (!DqlParserUtil.recursion_guard_(b, l, "SimpleStateField")) return false;
    // Fast reject: the field must start with an identifier token.
    if (!DqlParserUtil.nextTokenIs(b, DqlTypes.DQL_ID)) return false;
    PsiBuilder.Marker m = DqlParserUtil.enter_section_(b);
    boolean r;
    r = FieldIdentificationVariable(b, l + 1);
    DqlParserUtil.exit_section_(b, m, DqlTypes.DQL_SIMPLE_STATE_FIELD, r);
    return r;
  }

  /* ********************************************************** */
  /*
   * WHEN ScalarExpression THEN ScalarExpression
   */
  public static boolean SimpleWhenClause(PsiBuilder b, int l) {
    if (!DqlParserUtil.recursion_guard_(b, l, "SimpleWhenClause")) return false;
    if (!DqlParserUtil.nextTokenIs(b, DqlTypes.DQL_WHEN)) return false;
    PsiBuilder.Marker m = DqlParserUtil.enter_section_(b, l, 0, DqlTypes.DQL_SIMPLE_WHEN_CLAUSE, null);
    boolean r;
    boolean p;
    r = DqlParserUtil.consumeToken(b, DqlTypes.DQL_WHEN);
    // Pin after WHEN: a WHEN followed by a missing or broken THEN still yields a
    // DQL_SIMPLE_WHEN_CLAUSE node with an error instead of failing the whole CASE.
    p = r; // pin = 1
    r = r && DqlParserUtil.report_error_(b, ScalarExpression(b, l + 1));
    // THEN is consumed even when the first scalar failed, so the following ScalarExpression still
    // lines up with its intended tokens.
    r = p && DqlParserUtil.report_error_(b, DqlParserUtil.consumeToken(b, DqlTypes.DQL_THEN)) && r;
    r = p && ScalarExpression(b, l + 1) && r;
    DqlParserUtil.exit_section_(b, l, m, r, p, null);
    return r || p;
  }

}
