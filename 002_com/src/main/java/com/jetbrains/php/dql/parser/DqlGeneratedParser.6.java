package com.jetbrains.php.dql.parser;
import com.intellij.lang.LightPsiParser;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.PsiParser;

import static com.jetbrains.php.dql.DqlTypes.*;
import static com.jetbrains.php.dql.parser.DqlParserUtil.*;

public class DqlGeneratedParser implements PsiParser, LightPsiParser {

  /**
   * WITH ConditionalExpression part of a join body; fails with no tokens consumed unless both
   * parts match.
   */
  private static boolean JoinBody_3_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "JoinBody_3_0")) return false;
    Marker m = enter_section_(b);
    boolean r;
    // WITH must come first; if it is absent the condition is not parsed and the section rolls
    // back.
    r = consumeToken(b, DQL_WITH);
    r = r && ConditionalExpression(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // StringExpression Not? Like StringPrimary [ESCAPE STRING]
  public static boolean LikeExpression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "LikeExpression")) return false;
    // The section carries a frame name used in error messages when no alternative at this level
    // matches.
    Marker m = enter_section_(b, l, 0, DQL_LIKE_EXPRESSION, "<like expression>");
    boolean r;
    r = StringExpression(b, l + 1);
    r = r && LikeExpression_1(b, l + 1);
    r = r && consumeToken(b, DQL_LIKE);
    r = r && StringPrimary(b, l + 1);
    r = r && LikeExpression_4(b, l + 1);
    // On failure the marker is rolled back with no partial node left behind.
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // Not?
  private static boolean LikeExpression_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "LikeExpression_1")) return false;
    // Optional NOT: the result is ignored and the rule always succeeds, consuming nothing if NOT
    // is absent.
    consumeToken(b, DQL_NOT);
    return true;
  }

  // [ESCAPE STRING]
  private static boolean LikeExpression_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "LikeExpression_4")) return false;
    // ESCAPE and STRING are matched as a pair; the rule succeeds even if neither or only part is
    // present.
    parseTokens(b, 0, DQL_ESCAPE, DQL_STRING);
    return true;
  }

  // String | Char | integer | Float | Boolean
  public static boolean Literal(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "Literal")) return false;
    Marker m = enter_section_(b, l, 0, DQL_LITERAL, "<literal>");
    boolean r;
    // Tried in order; integer is a rule rather than a single token, so it sits between the plain
    // token checks.
    r = consumeToken(b, DQL_STRING);
    if (!r) r = consumeToken(b, DQL_CHAR);
    if (!r) r = integer(b, l + 1);
    if (!r) r = consumeToken(b, DQL_FLOAT);
    if (!r) r = consumeToken(b, DQL_BOOLEAN);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // Colon identifier
  public static boolean NamedParameter(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "NamedParameter")) return false;
    // Fast exit on a mismatched first token avoids opening a marker.
    if (!nextTokenIs(b, DQL_COLON)) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, DQL_COLON);
    r = r && identifier(b, l + 1);
    exit_section_(b, m, DQL_NAMED_PARAMETER, r);
    return r;
  }

  // ScalarExpression | (LEFT_PAREN Subselect RIGHT_PAREN)
  public static boolean NewObjectArg(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "NewObjectArg")) return false;
    Marker m = enter_section_(b, l, 0, DQL_NEW_OBJECT_ARG, "<new object arg>");
    boolean r;
    // A parenthesised subselect is tried only when ScalarExpression fails, so a ScalarExpression
    // accepting "(" input takes precedence.
    r = ScalarExpression(b, l + 1);
    if (!r) r = NewObjectArg_1(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // LEFT_PAREN Subselect RIGHT_PAREN
  private static boolean NewObjectArg_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "NewObjectArg_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, DQL_LEFT_PAREN);
    r = r && Subselect(b, l + 1);
    r = r && consumeToken(b, DQL_RIGHT_PAREN);
    exit_section_(b, m, null, r);
    return r;
  }

  // NEW AbstractSchemaName LEFT_PAREN NewObjectArg ( COMMA NewObjectArg )* RIGHT_PAREN
  public static boolean NewObjectExpression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "NewObjectExpression")) return false;
    if (!nextTokenIs(b, DQL_NEW)) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, DQL_NEW);
    r = r && AbstractSchemaName(b, l + 1);
    r = r && consumeToken(b, DQL_LEFT_PAREN);
    r = r && NewObjectArg(b, l + 1);
    r = r && NewObjectExpression_4(b, l + 1);
    r = r && consumeToken(b, DQL_RIGHT_PAREN);
    exit_section_(b, m, DQL_NEW_OBJECT_EXPRESSION, r);
    return r;
  }

  // ( COMMA NewObjectArg )*
  private static boolean NewObjectExpression_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "NewObjectExpression_4")) return false;
    while (true) {
      int c = current_position_(b);
      // A trailing comma with no argument fails this step and rolls back to before the comma, so
      // the RIGHT_PAREN check then fails on the comma.
      if (!NewObjectExpression_4_0(b, l + 1)) break;
      // Stops the loop if an iteration succeeded without moving the position, which would
      // otherwise spin forever.
      if (!empty_element_parsed_guard_(b, "NewObjectExpression_4", c)) break;
    }
    return true;
  }

  // COMMA NewObjectArg
  private static boolean NewObjectExpression_4_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "NewObjectExpression_4_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, DQL_COMMA);
    r = r && NewObjectArg(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // SimpleArithmeticExpression | NULL
  public static boolean NewValue(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "NewValue")) return false;
    Marker m = enter_section_(b, l, 0, DQL_NEW_VALUE, "<new value>");
    boolean r;
    // NULL is tried only after SimpleArithmeticExpression fails to match.
    r = SimpleArithmeticExpression(b, l + 1);
    if (!r) r = consumeToken(b, DQL_NULL);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // (InputParameter | NullIfExpression | CoalesceExpression | AggregateExpression | FunctionDeclaration | SingleValuedPathExpression | IdentificationVariable | ResultVariable) IS Not? NULL
  public static boolean NullComparisonExpression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "NullComparisonExpression")) return false;
    Marker m = enter_section_(b, l, 0, DQL_NULL_COMPARISON_EXPRESSION, "<null comparison expression>");
    boolean r;
    r = NullComparisonExpression_0(b, l + 1);
    r = r && consumeToken(b, DQL_IS);
    r = r && NullComparisonExpression_2(b, l + 1);
    r = r && consumeToken(b, DQL_NULL);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // InputParameter | NullIfExpression | CoalesceExpression | AggregateExpression | FunctionDeclaration | SingleValuedPathExpression | IdentificationVariable | ResultVariable
  private static boolean NullComparisonExpression_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "NullComparisonExpression_0")) return false;
    boolean r;
    // Alternatives are tried in order; IdentificationVariable and ResultVariable both start with
    // an identifier, so only the first of them that succeeds is used.
    r = InputParameter(b, l + 1);
    if (!r) r = NullIfExpression(b, l + 1);
    if (!r) r = CoalesceExpression(b, l + 1);
    if (!r) r = AggregateExpression(b, l + 1);
    if (!r) r = FunctionDeclaration(b, l + 1);
    if (!r) r = SingleValuedPathExpression(b, l + 1);
    if (!r) r = IdentificationVariable(b, l + 1);
    if (!r) r = ResultVariable(b, l + 1);
    return r;
  }

  // Not?
  private static boolean NullComparisonExpression_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "NullComparisonExpression_2")) return false;
    // Optional NOT, as in LikeExpression_1: always succeeds.
    consumeToken(b, DQL_NOT);
    return true;
  }

  // NULLIF LEFT_PAREN ScalarExpression COMMA ScalarExpression RIGHT_PAREN
  public static boolean NullIfExpression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "NullIfExpression")) return false;
    if (!nextTokenIs(b, DQL_NULLIF)) return false;
    boolean r;
    Marker m = enter_section_(b);
    // NULLIF and LEFT_PAREN are consumed as one unpinned sequence; if either is missing the
    // section rolls back.
    r = consumeTokens(b, 0, DQL_NULLIF, DQL_LEFT_PAREN);
    r = r && ScalarExpression(b, l + 1);
    r = r && consumeToken(b, DQL_COMMA);
    r = r && ScalarExpression(b, l + 1);
    r = r && consumeToken(b, DQL_RIGHT_PAREN);
    exit_section_(b, m, DQL_NULL_IF_EXPRESSION, r);
    return r;
  }

  // ORDER BY OrderByItem ( COMMA OrderByItem )*
  public static boolean OrderByClause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "OrderByClause")) return false;
    if (!nextTokenIs(b, DQL_ORDER)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, 0, DQL_ORDER_BY_CLAUSE, null);
    // Pinned at 1: once ORDER BY is matched, p is set and the clause never fails outright; errors
    // after this point are reported inside the clause rather than backtracking.
    r = consumeTokens(b, 1, DQL_ORDER, DQL_BY);
    p = r;
    r = r && report_error_(b, OrderByItem(b, l + 1));
    // Runs the comma list even when the first OrderByItem failed, so later items still parse; the
    // result stays false through "&& r" but the clause keeps its consumed tokens.
    r = p && OrderByClause_3(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    // Returns true whenever ORDER BY was consumed, so callers treat a partly broken clause as
    // present and do not try alternatives.
    return r || p;
  }

  // ( COMMA OrderByItem )*
  private static boolean OrderByClause_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "OrderByClause_3")) return false;
    while (true) {
      int c = current_position_(b);
      if (!OrderByClause_3_0(b, l + 1)) break;
      // Same no-progress guard as the other repetition loops.
      if (!empty_element_parsed_guard_(b, "OrderByClause_3", c)) break;
    }
    return true;
  }

  // COMMA OrderByItem
  private static boolean OrderByClause_3_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "OrderByClause_3_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, DQL_COMMA);
    r = r && OrderByItem(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // (SimpleArithmeticExpression | SingleValuedPathExpression | ScalarExpression | ResultVariable | FunctionDeclaration) [ASC | DESC]
  public static boolean OrderByItem(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "OrderByItem")) return false;
    Marker m = enter_section_(b, l, 0, DQL_ORDER_BY_ITEM, "<order by item>");
    boolean r;
    r = OrderByItem_0(b, l + 1);
    r = r && OrderByItem_1(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // SimpleArithmeticExpression | SingleValuedPathExpression | ScalarExpression | ResultVariable | FunctionDeclaration
  private static boolean OrderByItem_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "OrderByItem_0")) return false;
    boolean r;
    // Order matters: the first alternative that matches wins, so SimpleArithmeticExpression takes
    // priority over the narrower path, scalar and result forms that follow.
    r = SimpleArithmeticExpression(b, l + 1);
    if (!r) r = SingleValuedPathExpression(b, l + 1);
    if (!r) r = ScalarExpression(b, l + 1);
    if (!r) r = ResultVariable(b, l + 1);
    if (!r) r = FunctionDeclaration(b, l + 1);
    return r;
  }

  // [ASC | DESC]
  private static boolean OrderByItem_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "OrderByItem_1")) return false;
    // Optional direction; absence of ASC or DESC is not an error.
    OrderByItem_1_0(b, l + 1);
    return true;
  }

  // ASC | DESC
  private static boolean OrderByItem_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "OrderByItem_1_0")) return false;
    boolean r;
    r = consumeToken(b, DQL_ASC);
    if (!r) r = consumeToken(b, DQL_DESC);
    return r;
  }

  // LEFT_BRACE SimpleStateField ( COMMA SimpleStateField )* RIGHT_BRACE
  public static boolean PartialFieldSet(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "PartialFieldSet")) return false;
    if (!nextTokenIs(b, DQL_LEFT_BRACE)) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, DQL_LEFT_BRACE);
    r = r && SimpleStateField(b, l + 1);
    r = r && PartialFieldSet_2(b, l + 1);
    r = r && consumeToken(b, DQL_RIGHT_BRACE);
    exit_section_(b, m, DQL_PARTIAL_FIELD_SET, r);
    return r;
  }

  // ( COMMA SimpleStateField )*
  private static boolean PartialFieldSet_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "PartialFieldSet_2")) return false;
    while (true) {
      int c = current_position_(b);
      if (!PartialFieldSet_2_0(b, l + 1)) break;
      // Same no-progress guard as the other repetition loops.
      if (!empty_element_parsed_guard_(b, "PartialFieldSet_2", c)) break;
    }
    return true;
  }

  // COMMA SimpleStateField
  private static boolean PartialFieldSet_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "PartialFieldSet_2_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, DQL_COMMA);
    r = r && SimpleStateField(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // PARTIAL IdentificationVariable DOT PartialFieldSet
  public static boolean PartialObjectExpression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "PartialObjectExpression")) return false;
    if (!nextTokenIs(b, DQL_PARTIAL)) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, DQL_PARTIAL);
    r = r && IdentificationVariable(b, l + 1);
    r = r && consumeToken(b, DQL_DOT);
    r = r && PartialFieldSet(b, l + 1);
    exit_section_(b, m, DQL_PARTIAL_OBJECT_EXPRESSION, r);
    return r;
  }

  // QUEST integer
  public static boolean PositionalParameter(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "PositionalParameter")) return false;
    if (!nextTokenIs(b, DQL_QUEST)) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, DQL_QUEST);
    r = r && integer(b, l + 1);
    exit_section_(b, m, DQL_POSITIONAL_PARAMETER, r);
    return r;
  }

  // (ALL | ANY | SOME) LEFT_PAREN Subselect RIGHT_PAREN
  public static boolean QuantifiedExpression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "QuantifiedExpression")) return false;
    Marker m = enter_section_(b, l, 0, DQL_QUANTIFIED_EXPRESSION, "<quantified expression>");
    boolean r;
    r = QuantifiedExpression_0(b, l + 1);
    r = r && consumeToken(b, DQL_LEFT_PAREN);
    r = r && Subselect(b, l + 1);
    r = r && consumeToken(b, DQL_RIGHT_PAREN);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // ALL | ANY | SOME
  private static boolean QuantifiedExpression_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "QuantifiedExpression_0")) return false;
    boolean r;
    r = consumeToken(b, DQL_ALL);
    if (!r) r = consumeToken(b, DQL_ANY);
    if (!r) r = consumeToken(b, DQL_SOME);
    return r;
  }

  // AbstractSchemaName [AS] AliasIdentificationVariable
  public static boolean RangeVariableDeclaration(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "RangeVariableDeclaration")) return false;
    // Only an identifier can start a schema name, so other tokens are rejected before any marker
    // is opened.
    if (!nextTokenIs(b, DQL_ID)) return false;
    boolean r, p;
    Marker m = enter_section_(b, l, 0, DQL_RANGE_VARIABLE_DECLARATION, null);
    r = AbstractSchemaName(b, l + 1);
    p = r;
    // The optional AS always succeeds, so report_error_ here can only fire through r carried in; a
    // missing alias is reported by the next step.
    r = r && report_error_(b, RangeVariableDeclaration_1(b, l + 1));
    // Once a schema name is read the declaration is pinned: the alias is still attempted after
    // earlier errors, and the result is true if the name matched.
    r = p && AliasIdentificationVariable(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // [AS]
  private static boolean RangeVariableDeclaration_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "RangeVariableDeclaration_1")) return false;
    // Optional AS; always succeeds.
    consumeToken(b, DQL_AS);
    return true;
  }

  // identifier
  public static boolean ResultVariable(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "ResultVariable")) return false;
    // Cheap first-token check before the identifier rule runs.
    if (!nextTokenIs(b, DQL_ID)) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = identifier(b, l + 1);
    exit_section_(b, m, DQL_RESULT_VARIABLE, r);
    return r;
  }

}
