package com.jetbrains.php.dql.parser;
import com.intellij.lang.LightPsiParser;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.PsiParser;

import static com.jetbrains.php.dql.DqlTypes.*;

public class DqlGeneratedParser implements PsiParser, LightPsiParser {

  // "+" | "-"
  private static boolean ArithmeticFactor_0_0(PsiBuilder b, int l) {
    // The depth argument l grows by one per nested call. When the guard rejects the depth, the
    // rule fails instead of overflowing the stack on deeply nested input.
    if (!DqlParserUtil.recursion_guard_(b, l, "ArithmeticFactor_0_0")) return false;
    boolean r;
    Marker m = DqlParserUtil.enter_section_(b);
    r = DqlParserUtil.consumeToken(b, DQL_OP_PLUS);
    if (!r) r = DqlParserUtil.consumeToken(b, DQL_OP_MINUS);
    // On failure the section is rolled back, so the caller's next alternative starts from the same
    // token.
    DqlParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // SingleValuedPathExpression | Literal | "(" SimpleArithmeticExpression ")" | FunctionsReturningNumerics
  //   | AggregateExpression | FunctionsReturningStrings | FunctionsReturningDateTime | IdentificationVariable
  //   | ResultVariable | InputParameter | CaseExpression
  public static boolean ArithmeticPrimary(PsiBuilder b, int l) {
    if (!DqlParserUtil.recursion_guard_(b, l, "ArithmeticPrimary")) return false;
    boolean r;
    Marker m = DqlParserUtil.enter_section_(b, l, 0, DQL_ARITHMETIC_PRIMARY, "<arithmetic primary>");
    // Alternatives are tried in order, and the first one that succeeds wins. Reordering them
    // changes which node input matching several forms produces. This matters most for the
    // identifier-based forms, such as paths, bare identification variables and result variables.
    r = SingleValuedPathExpression(b, l + 1);
    if (!r) r = Literal(b, l + 1);
    // The parenthesised form comes after Literal and SingleValuedPathExpression, so a leading "("
    // falls through those before reaching it.
    if (!r) r = ArithmeticPrimary_2(b, l + 1);
    if (!r) r = FunctionsReturningNumerics(b, l + 1);
    if (!r) r = AggregateExpression(b, l + 1);
    if (!r) r = FunctionsReturningStrings(b, l + 1);
    if (!r) r = FunctionsReturningDateTime(b, l + 1);
    if (!r) r = IdentificationVariable(b, l + 1);
    if (!r) r = ResultVariable(b, l + 1);
    if (!r) r = InputParameter(b, l + 1);
    if (!r) r = CaseExpression(b, l + 1);
    // The marker carries DQL_ARITHMETIC_PRIMARY and the "<arithmetic primary>" name, which is used
    // when reporting what was expected at a failed position.
    DqlParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  // "(" SimpleArithmeticExpression ")"
  private static boolean ArithmeticPrimary_2(PsiBuilder b, int l) {
    if (!DqlParserUtil.recursion_guard_(b, l, "ArithmeticPrimary_2")) return false;
    boolean r;
    Marker m = DqlParserUtil.enter_section_(b);
    r = DqlParserUtil.consumeToken(b, DQL_LEFT_PAREN);
    r = r && SimpleArithmeticExpression(b, l + 1);
    r = r && DqlParserUtil.consumeToken(b, DQL_RIGHT_PAREN);
    DqlParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // ArithmeticFactor (("*" | "/") ArithmeticFactor)*
  public static boolean ArithmeticTerm(PsiBuilder b, int l) {
    if (!DqlParserUtil.recursion_guard_(b, l, "ArithmeticTerm")) return false;
    boolean r;
    Marker m = DqlParserUtil.enter_section_(b, l, 0, DQL_ARITHMETIC_TERM, "<arithmetic term>");
    r = ArithmeticFactor(b, l + 1);
    r = r && ArithmeticTerm_1(b, l + 1);
    DqlParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  // (("*" | "/") ArithmeticFactor)*
  private static boolean ArithmeticTerm_1(PsiBuilder b, int l) {
    if (!DqlParserUtil.recursion_guard_(b, l, "ArithmeticTerm_1")) return false;
    // The position is remembered before each pass so the guard below can tell whether the pass
    // consumed any input.
    int c = DqlParserUtil.current_position_(b);
    while (true) {
      if (!ArithmeticTerm_1_0(b, l + 1)) break;
      // This stops the loop if a pass succeeded without advancing. Otherwise the loop would spin
      // forever on an empty match.
      if (!DqlParserUtil.empty_element_parsed_guard_(b, "ArithmeticTerm_1", c)) break;
      // The position is refreshed only after a pass that consumed input, so the next comparison
      // covers that pass alone.
      c = DqlParserUtil.current_position_(b);
    }
    // Zero repetitions are allowed, so this always succeeds. A missing "*" or "/" simply ends the
    // term.
    return true;
  }

  // ("*" | "/") ArithmeticFactor
  private static boolean ArithmeticTerm_1_0(PsiBuilder b, int l) {
    if (!DqlParserUtil.recursion_guard_(b, l, "ArithmeticTerm_1_0")) return false;
    boolean r;
    Marker m = DqlParserUtil.enter_section_(b);
    // The operator and its right operand form one section. If a trailing "*" has no factor, both
    // are rolled back and the loop above stops with the operator left unconsumed.
    r = ArithmeticTerm_1_0_0(b, l + 1);
    r = r && ArithmeticFactor(b, l + 1);
    DqlParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  // "*" | "/"
  private static boolean ArithmeticTerm_1_0_0(PsiBuilder b, int l) {
    if (!DqlParserUtil.recursion_guard_(b, l, "ArithmeticTerm_1_0_0")) return false;
    boolean r;
    Marker m = DqlParserUtil.enter_section_(b);
    r = DqlParserUtil.consumeToken(b, DQL_OP_MUL);
    if (!r) r = DqlParserUtil.consumeToken(b, DQL_OP_DIV);
    DqlParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // CollectionValuedPathExpression | SingleValuedAssociationPathExpression
  public static boolean AssociationPathExpression(PsiBuilder b, int l) {
    if (!DqlParserUtil.recursion_guard_(b, l, "AssociationPathExpression")) return false;
    // Every alternative below starts with an identifier, so any other token fails here before a
    // marker is opened.
    if (!DqlParserUtil.nextTokenIs(b, DQL_ID)) return false;
    boolean r;
    Marker m = DqlParserUtil.enter_section_(b);
    // The collection form is tried first and wins whenever both forms match the same input. The
    // single-valued form is reached only after the collection attempt has failed and been undone.
    r = CollectionValuedPathExpression(b, l + 1);
    if (!r) r = SingleValuedAssociationPathExpression(b, l + 1);
    DqlParserUtil.exit_section_(b, m, DQL_ASSOCIATION_PATH_EXPRESSION, r);
    return r;
  }

  /* ********************************************************** */
  // ArithmeticExpression ["not"] "between" ArithmeticExpression "and" ArithmeticExpression
  public static boolean BetweenExpression(PsiBuilder b, int l) {
    if (!DqlParserUtil.recursion_guard_(b, l, "BetweenExpression")) return false;
    boolean r;
    Marker m = DqlParserUtil.enter_section_(b, l, 0, DQL_BETWEEN_EXPRESSION, "<between expression>");
    r = ArithmeticExpression(b, l + 1);
    // The optional "not" sits between the first operand and "between", so "x not between a and b"
    // parses. Leaving it out still succeeds.
    r = r && BetweenExpression_1(b, l + 1);
    r = r && DqlParserUtil.consumeToken(b, DQL_BETWEEN);
    r = r && ArithmeticExpression(b, l + 1);
    r = r && DqlParserUtil.consumeToken(b, DQL_AND);
    r = r && ArithmeticExpression(b, l + 1);
    DqlParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  // ["not"]
  private static boolean BetweenExpression_1(PsiBuilder b, int l) {
    if (!DqlParserUtil.recursion_guard_(b, l, "BetweenExpression_1")) return false;
    // The result of the consume is ignored. The optional word never makes the rule fail.
    DqlParserUtil.consumeToken(b, DQL_NOT);
    return true;
  }

  /* ********************************************************** */
  // BooleanPrimary | "(" Subselect ")"
  public static boolean BooleanExpression(PsiBuilder b, int l) {
    if (!DqlParserUtil.recursion_guard_(b, l, "BooleanExpression")) return false;
    boolean r;
    Marker m = DqlParserUtil.enter_section_(b, l, 0, DQL_BOOLEAN_EXPRESSION, "<boolean expression>");
    r = BooleanPrimary(b, l + 1);
    // The parenthesised subselect is tried only after BooleanPrimary fails on the same token.
    if (!r) r = BooleanExpression_1(b, l + 1);
    DqlParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  // "(" Subselect ")"
  private static boolean BooleanExpression_1(PsiBuilder b, int l) {
    if (!DqlParserUtil.recursion_guard_(b, l, "BooleanExpression_1")) return false;
    boolean r;
    Marker m = DqlParserUtil.enter_section_(b);
    r = DqlParserUtil.consumeToken(b, DQL_LEFT_PAREN);
    r = r && Subselect(b, l + 1);
    r = r && DqlParserUtil.consumeToken(b, DQL_RIGHT_PAREN);
    DqlParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // StateFieldPathExpression | BOOLEAN | InputParameter
  public static boolean BooleanPrimary(PsiBuilder b, int l) {
    if (!DqlParserUtil.recursion_guard_(b, l, "BooleanPrimary")) return false;
    boolean r;
    Marker m = DqlParserUtil.enter_section_(b, l, 0, DQL_BOOLEAN_PRIMARY, "<boolean primary>");
    r = StateFieldPathExpression(b, l + 1);
    // A BOOLEAN literal token is consumed directly, without any wrapping node of its own.
    if (!r) r = DqlParserUtil.consumeToken(b, DQL_BOOLEAN);
    if (!r) r = InputParameter(b, l + 1);
    DqlParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // GeneralCaseExpression | SimpleCaseExpression | CoalesceExpression | NullIfExpression
  public static boolean CaseExpression(PsiBuilder b, int l) {
    if (!DqlParserUtil.recursion_guard_(b, l, "CaseExpression")) return false;
    boolean r;
    Marker m = DqlParserUtil.enter_section_(b, l, 0, DQL_CASE_EXPRESSION, "<case expression>");
    // The general form is tried first and wins whenever it and a later form both match.
    r = GeneralCaseExpression(b, l + 1);
    if (!r) r = SimpleCaseExpression(b, l + 1);
    if (!r) r = CoalesceExpression(b, l + 1);
    if (!r) r = NullIfExpression(b, l + 1);
    DqlParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // StateFieldPathExpression
  public static boolean CaseOperand(PsiBuilder b, int l) {
    if (!DqlParserUtil.recursion_guard_(b, l, "CaseOperand")) return false;
    // The operand must start with an identifier. Anything else fails fast without opening a
    // section.
    if (!DqlParserUtil.nextTokenIs(b, DQL_ID)) return false;
    boolean r;
    Marker m = DqlParserUtil.enter_section_(b);
    r = StateFieldPathExpression(b, l + 1);
    DqlParserUtil.exit_section_(b, m, DQL_CASE_OPERAND, r);
    return r;
  }

  /* ********************************************************** */
  // "coalesce" "(" ScalarExpression ("," ScalarExpression)* ")"
  public static boolean CoalesceExpression(PsiBuilder b, int l) {
    if (!DqlParserUtil.recursion_guard_(b, l, "CoalesceExpression")) return false;
    // This rejects input at once unless it starts with the "coalesce" keyword, so CaseExpression
    // moves on cheaply.
    if (!DqlParserUtil.nextTokenIs(b, DQL_COALESCE)) return false;
    boolean r;
    Marker m = DqlParserUtil.enter_section_(b);
    // The keyword and "(" must both be present. The 0 pin means nothing is pinned, so a partial
    // match is rolled back rather than reported in place.
    r = DqlParserUtil.consumeTokens(b, 0, DQL_COALESCE, DQL_LEFT_PAREN);
    r = r && ScalarExpression(b, l + 1);
    // Extra arguments are optional, so a single-argument coalesce( x ) is accepted.
    r = r && CoalesceExpression_3(b, l + 1);
    r = r && DqlParserUtil.consumeToken(b, DQL_RIGHT_PAREN);
    DqlParserUtil.exit_section_(b, m, DQL_COALESCE_EXPRESSION, r);
    return r;
  }

  // ("," ScalarExpression)*
  private static boolean CoalesceExpression_3(PsiBuilder b, int l) {
    if (!DqlParserUtil.recursion_guard_(b, l, "CoalesceExpression_3")) return false;
    int c = DqlParserUtil.current_position_(b);
    while (true) {
      if (!CoalesceExpression_3_0(b, l + 1)) break;
      // This stops once a pass consumes nothing, which prevents endless looping on an empty match.
      if (!DqlParserUtil.empty_element_parsed_guard_(b, "CoalesceExpression_3", c)) break;
      c = DqlParserUtil.current_position_(b);
    }
    return true;
  }

  // "," ScalarExpression
  private static boolean CoalesceExpression_3_0(PsiBuilder b, int l) {
    if (!DqlParserUtil.recursion_guard_(b, l, "CoalesceExpression_3_0")) return false;
    boolean r;
    Marker m = DqlParserUtil.enter_section_(b);
    // A comma must precede every extra argument. A dangling comma rolls back this pass, which
    // leaves ")" unmatched and fails the call.
    r = DqlParserUtil.consumeToken(b, DQL_COMMA);
    r = r && ScalarExpression(b, l + 1);
    DqlParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // EntityExpression ["not"] "member" ["of"] CollectionValuedPathExpression
  public static boolean CollectionMemberExpression(PsiBuilder b, int l) {
    if (!DqlParserUtil.recursion_guard_(b, l, "CollectionMemberExpression")) return false;
    boolean r;
    Marker m = DqlParserUtil.enter_section_(b, l, 0, DQL_COLLECTION_MEMBER_EXPRESSION, "<collection member expression>");
    r = EntityExpression(b, l + 1);
    // The optional "not" comes before "member", and the optional "of" comes after it. So "e member
    // c.items", "e not member of c.items" and the mixed forms are all accepted.
    r = r && CollectionMemberExpression_1(b, l + 1);
    r = r && DqlParserUtil.consumeToken(b, DQL_MEMBER);
    // This always succeeds, consuming "of" only when it is present.
    r = r && CollectionMemberExpression_3(b, l + 1);
    r = r && CollectionValuedPathExpression(b, l + 1);
    DqlParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  // ["not"]
  private static boolean CollectionMemberExpression_1(PsiBuilder b, int l) {
    if (!DqlParserUtil.recursion_guard_(b, l, "CollectionMemberExpression_1")) return false;
    DqlParserUtil.consumeToken(b, DQL_NOT);
    return true;
  }

  // ["of"]
  private static boolean CollectionMemberExpression_3(PsiBuilder b, int l) {
    if (!DqlParserUtil.recursion_guard_(b, l, "CollectionMemberExpression_3")) return false;
    DqlParserUtil.consumeToken(b, DQL_OF);
    return true;
  }

  /* ********************************************************** */
  // FieldIdentificationVariable
  public static boolean CollectionValuedAssociationField(PsiBuilder b, int l) {
    if (!DqlParserUtil.recursion_guard_(b, l, "CollectionValuedAssociationField")) return false;
    if (!DqlParserUtil.nextTokenIs(b, DQL_ID)) return false;
    boolean r;
    Marker m = DqlParserUtil.enter_section_(b);
    r = FieldIdentificationVariable(b, l + 1);
    DqlParserUtil.exit_section_(b, m, DQL_COLLECTION_VALUED_ASSOCIATION_FIELD, r);
    return r;
  }

  /* ********************************************************** */
  // IdentificationVariable "." CollectionValuedAssociationField
  public static boolean CollectionValuedPathExpression(PsiBuilder b, int l) {
    if (!DqlParserUtil.recursion_guard_(b, l, "CollectionValuedPathExpression")) return false;
    if (!DqlParserUtil.nextTokenIs(b, DQL_ID)) return false;
    boolean r;
    Marker m = DqlParserUtil.enter_section_(b);
    r = IdentificationVariable(b, l + 1);
    // A collection path needs exactly one dot after the identification variable. A bare identifier
    // fails here.
    r = r && DqlParserUtil.consumeToken(b, DQL_DOT);
    r = r && CollectionValuedAssociationField(b, l + 1);
    DqlParserUtil.exit_section_(b, m, DQL_COLLECTION_VALUED_PATH_EXPRESSION, r);
    return r;
  }

  /* ********************************************************** */
  // ArithmeticExpression ComparisonOperator (QuantifiedExpression | ArithmeticExpression)
  public static boolean ComparisonExpression(PsiBuilder b, int l) {
    if (!DqlParserUtil.recursion_guard_(b, l, "ComparisonExpression")) return false;
    boolean r;
    Marker m = DqlParserUtil.enter_section_(b, l, 0, DQL_COMPARISON_EXPRESSION, "<comparison expression>");
    r = ArithmeticExpression(b, l + 1);
    r = r && ComparisonOperator(b, l + 1);
    // The right-hand side tries QuantifiedExpression before a plain ArithmeticExpression.
    r = r && ComparisonExpression_2(b, l + 1);
    DqlParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  // QuantifiedExpression | ArithmeticExpression
  private static boolean ComparisonExpression_2(PsiBuilder b, int l) {
    if (!DqlParserUtil.recursion_guard_(b, l, "ComparisonExpression_2")) return false;
    boolean r;
    // No marker is opened here. The enclosing ComparisonExpression section handles rollback and
    // the node.
    r = QuantifiedExpression(b, l + 1);
    if (!r) r = ArithmeticExpression(b, l + 1);
    return r;
  }

  /* ********************************************************** */
  // OP_EQ | OP_LT | OP_LE | OP_NE | OP_GT | OP_GE | OP_NE2
  public static boolean ComparisonOperator(PsiBuilder b, int l) {
    if (!DqlParserUtil.recursion_guard_(b, l, "ComparisonOperator")) return false;
    boolean r;
    Marker m = DqlParserUtil.enter_section_(b, l, 0, DQL_COMPARISON_OPERATOR, "<comparison operator>");
    // This is a flat choice of single tokens. Each consume either takes the current token or
    // leaves the builder unchanged, so the order does not affect which operator matches.
    r = DqlParserUtil.consumeToken(b, DQL_OP_EQ);
    if (!r) r = DqlParserUtil.consumeToken(b, DQL_OP_LT);
    if (!r) r = DqlParserUtil.consumeToken(b, DQL_OP_LE);
    if (!r) r = DqlParserUtil.consumeToken(b, DQL_OP_NE);
    if (!r) r = DqlParserUtil.consumeToken(b, DQL_OP_GT);
    if (!r) r = DqlParserUtil.consumeToken(b, DQL_OP_GE);
    if (!r) r = DqlParserUtil.consumeToken(b, DQL_OP_NE2);
    DqlParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // ConditionalTerm ("or" ConditionalTerm)*
  public static boolean ConditionalExpression(PsiBuilder b, int l) {
    if (!DqlParserUtil.recursion_guard_(b, l, "ConditionalExpression")) return false;
    boolean r;
    Marker m = DqlParserUtil.enter_section_(b, l, 0, DQL_CONDITIONAL_EXPRESSION, "<conditional expression>");
    // "or" binds loosest. Each operand is a whole ConditionalTerm, so tighter operators group
    // inside the terms.
    r = ConditionalTerm(b, l + 1);
    r = r && ConditionalExpression_1(b, l + 1);
    DqlParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  // ("or" ConditionalTerm)*
  private static boolean ConditionalExpression_1(PsiBuilder b, int l) {
    if (!DqlParserUtil.recursion_guard_(b, l, "ConditionalExpression_1")) return false;
    int c = DqlParserUtil.current_position_(b);
    while (true) {
      if (!ConditionalExpression_1_0(b, l + 1)) break;
      if (!DqlParserUtil.empty_element_parsed_guard_(b, "ConditionalExpression_1", c)) break;
      c = DqlParserUtil.current_position_(b);
    }
    return true;
  }

  // "or" ConditionalTerm
  private static boolean ConditionalExpression_1_0(PsiBuilder b, int l) {
    if (!DqlParserUtil.recursion_guard_(b, l, "ConditionalExpression_1_0")) return false;
    boolean r;
    Marker m = DqlParserUtil.enter_section_(b);
    // A trailing "or" with no following term fails this pass. The section is rolled back and "or"
    // is left unconsumed for the caller.
    r = DqlParserUtil.consumeToken(b, DQL_OR);
    r = r && ConditionalTerm(b, l + 1);
    DqlParserUtil.exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // ["not"] ConditionalPrimary
  public static boolean ConditionalFactor(PsiBuilder b, int l) {
    if (!DqlParserUtil.recursion_guard_(b, l, "ConditionalFactor")) return false;
    boolean r;
    Marker m = DqlParserUtil.enter_section_(b, l, 0, DQL_CONDITIONAL_FACTOR, "<conditional factor>");
    // This always succeeds. A leading "not" is consumed when present and binds to the single
    // primary that follows.
    r = ConditionalFactor_0(b, l + 1);
    r = r && ConditionalPrimary(b, l + 1);
    DqlParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  // ["not"]
  private static boolean ConditionalFactor_0(PsiBuilder b, int l) {
    if (!DqlParserUtil.recursion_guard_(b, l, "ConditionalFactor_0")) return false;
    DqlParserUtil.consumeToken(b, DQL_NOT);
    return true;
  }

  /* ********************************************************** */
  // SimpleConditionalExpression | "(" ConditionalExpression ")"
  public static boolean ConditionalPrimary(PsiBuilder b, int l) {
    if (!DqlParserUtil.recursion_guard_(b, l, "ConditionalPrimary")) return false;
    boolean r;
    Marker m = DqlParserUtil.enter_section_(b, l, 0, DQL_CONDITIONAL_PRIMARY, "<conditional primary>");
    // The unparenthesised form is tried first. Only if it fails does a leading "(" get read as
    // grouping a nested ConditionalExpression.
    r = SimpleConditionalExpression(b, l + 1);
    if (!r) r = ConditionalPrimary_1(b, l + 1);
    DqlParserUtil.exit_section_(b, l, m, r, false, null);
    return r;
  }

  // "(" ConditionalExpression ")"
  private static boolean ConditionalPrimary_1(PsiBuilder b, int l) {
    if (!DqlParserUtil.recursion_guard_(b, l, "ConditionalPrimary_1")) return false;
    boolean r;
    Marker m = DqlParserUtil.enter_section_(b);
    r = DqlParserUtil.consumeToken(b, DQL_LEFT_PAREN);
    // This recursion goes back to the top-level conditional rule, so parentheses can nest to any
    // depth the recursion guard allows.
    r = r && ConditionalExpression(b, l + 1);
    r = r && DqlParserUtil.consumeToken(b, DQL_RIGHT_PAREN);
    DqlParserUtil.exit_section_(b, m, null, r);
    return r;
  }

}
