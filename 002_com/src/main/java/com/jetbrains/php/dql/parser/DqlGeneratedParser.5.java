package com.jetbrains.php.dql.parser;
import com.intellij.lang.LightPsiParser;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiBuilder.Marker;
import com.intellij.lang.PsiParser;

import static com.jetbrains.php.dql.DqlTypes.*;
import static com.jetbrains.php.dql.parser.DqlParserUtil.*;

@SuppressWarnings("ALL")
public class DqlGeneratedParser implements PsiParser, LightPsiParser {

  // GROUP BY GroupByItem (',' GroupByItem)*
  public static boolean GroupByClause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "GroupByClause")) return false;
    // This is a cheap check of one token that skips marker creation when the clause cannot start
    // here.
    if (!nextTokenIs(b, DQL_GROUP)) return false;
    boolean r, p;
    // The extended section form lets exit_section_ keep a partly parsed clause once the pin is
    // reached.
    Marker m = enter_section_(b, l, 0, DQL_GROUP_BY_CLAUSE, null);
    r = consumeTokens(b, 1, DQL_GROUP, DQL_BY);
    p = r; // pin = 1
    // report_error_ records an error for a missing item but still lets the pinned section
    // continue.
    r = r && report_error_(b, GroupByItem(b, l + 1));
    // With the pin set, the remaining items still run after a missing GroupByItem, so a trailing
    // comma list is parsed and the clause still closes with an error instead of being dropped.
    r = p && GroupByClause_3(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    // Returning true when only pinned means GROUP BY alone, for example "GROUP BY" with nothing
    // after it, counts as a clause, so the caller does not back off and try another rule.
    return r || p;
  }

  // (',' GroupByItem)*
  private static boolean GroupByClause_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "GroupByClause_3")) return false;
    while (true) {
      int c = current_position_(b);
      if (!GroupByClause_3_0(b, l + 1)) break;
      // This stops the loop if an iteration succeeded without advancing. Otherwise a rule that
      // matches nothing would repeat forever.
      if (!empty_element_parsed_guard_(b, "GroupByClause_3", c)) break;
    }
    // Zero repetitions are allowed, so this loop always succeeds.
    return true;
  }

  // ',' GroupByItem
  private static boolean GroupByClause_3_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "GroupByClause_3_0")) return false;
    // The plain section rolls back the comma when no GroupByItem follows, so a stray comma is left
    // for the caller.
    Marker m = enter_section_(b);
    boolean r;
    r = consumeToken(b, DQL_COMMA);
    r = r && GroupByItem(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // SingleValuedPathExpression | IdentificationVariable | ResultVariable | GROUPBYITEM_3_0
  public static boolean GroupByItem(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "GroupByItem")) return false;
    boolean r;
    // The name in quotes is shown in "expected" error messages when none of the alternatives
    // match.
    Marker m = enter_section_(b, l, 0, DQL_GROUP_BY_ITEM, "<group by item>");
    // Alternatives are tried in order and the first to succeed wins. SingleValuedPathExpression
    // comes before the bare IdentificationVariable, so a longer dotted path is tried before a
    // single identifier.
    r = SingleValuedPathExpression(b, l + 1);
    if (!r) r = IdentificationVariable(b, l + 1);
    if (!r) r = ResultVariable(b, l + 1);
    if (!r) r = consumeToken(b, DQL_GROUPBYITEM_3_0);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // HAVING ConditionalExpression
  public static boolean HavingClause(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "HavingClause")) return false;
    if (!nextTokenIs(b, DQL_HAVING)) {
      return false;
    }
    boolean r, p;
    Marker m = enter_section_(b, l, 0, DQL_HAVING_CLAUSE, null);
    r = consumeToken(b, DQL_HAVING);
    p = r; // pin = 1
    // Once HAVING is consumed the clause is pinned, so a missing or broken condition leaves a
    // HAVING_CLAUSE node with an error rather than failing the whole clause.
    r = r && ConditionalExpression(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // identifier
  public static boolean IdentificationVariable(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "IdentificationVariable")) return false;
    if (!nextTokenIs(b, DQL_ID)) {
      return false;
    }
    boolean r;
    Marker m = enter_section_(b);
    r = identifier(b, l + 1);
    // The node type is given only at exit, so it is created only when the identifier parsed.
    exit_section_(b, m, DQL_IDENTIFICATION_VARIABLE, r);
    return r;
  }

  // RangeVariableDeclaration IndexBy? JoinBody*
  public static boolean IdentificationVariableDeclaration(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "IdentificationVariableDeclaration")) return false;
    if (!nextTokenIs(b, DQL_ID)) {
      return false;
    }
    boolean r;
    Marker m = enter_section_(b);
    r = RangeVariableDeclaration(b, l + 1);
    r = r && IdentificationVariableDeclaration_1(b, l + 1);
    r = r && IdentificationVariableDeclaration_2(b, l + 1);
    exit_section_(b, m, DQL_IDENTIFICATION_VARIABLE_DECLARATION, r);
    return r;
  }

  // IndexBy?
  private static boolean IdentificationVariableDeclaration_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "IdentificationVariableDeclaration_1")) return false;
    // The result is ignored because IndexBy is optional. When it fails, its own section rolls back
    // any consumed tokens.
    IndexBy(b, l + 1);
    return true;
  }

  // JoinBody*
  private static boolean IdentificationVariableDeclaration_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "IdentificationVariableDeclaration_2")) return false;
    while (true) {
      int c = current_position_(b);
      if (!IdentificationVariableDeclaration_2_0(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "IdentificationVariableDeclaration_2", c)) break;
    }
    return true;
  }

  // JoinBody
  private static boolean IdentificationVariableDeclaration_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "IdentificationVariableDeclaration_2_0")) return false;
    // Each JoinBody is wrapped so a failed attempt leaves the builder where the previous join
    // ended.
    Marker m = enter_section_(b);
    boolean r;
    r = JoinBody(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // SingleValuedPathExpression NOT? IN '(' (InParameter (',' InParameter)* | Subselect) ')'
  public static boolean InExpression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "InExpression")) return false;
    // All three parts start with a path that begins with an identifier. Any other token rejects
    // the expression before the marker is made.
    if (!nextTokenIs(b, DQL_ID)) {
      return false;
    }
    boolean r;
    Marker m = enter_section_(b);
    r = SingleValuedPathExpression(b, l + 1);
    r = r && InExpression_1(b, l + 1);
    // Pin 0 means these two tokens are all-or-nothing with no partial error recovery. A path
    // without IN fails the whole expression and rolls back.
    r = r && consumeTokens(b, 0, DQL_IN, DQL_LEFT_PAREN);
    r = r && InExpression_4(b, l + 1);
    r = r && consumeToken(b, DQL_RIGHT_PAREN);
    exit_section_(b, m, DQL_IN_EXPRESSION, r);
    return r;
  }

  // NOT?
  private static boolean InExpression_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "InExpression_1")) return false;
    consumeToken(b, DQL_NOT);
    return true;
  }

  // InParameter (',' InParameter)* | Subselect
  private static boolean InExpression_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "InExpression_4")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // A literal or parameter list is tried before Subselect. If the list fails, its section rolls
    // back so Subselect starts from the token after '('.
    r = InExpression_4_0(b, l + 1);
    if (!r) r = Subselect(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // InParameter (',' InParameter)*
  private static boolean InExpression_4_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "InExpression_4_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = InParameter(b, l + 1);
    r = r && InExpression_4_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // (',' InParameter)*
  private static boolean InExpression_4_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "InExpression_4_0_1")) return false;
    while (true) {
      int c = current_position_(b);
      if (!InExpression_4_0_1_0(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "InExpression_4_0_1", c)) break;
    }
    return true;
  }

  // ',' InParameter
  private static boolean InExpression_4_0_1_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "InExpression_4_0_1_0")) return false;
    Marker m = enter_section_(b);
    boolean r;
    r = consumeToken(b, DQL_COMMA);
    r = r && InParameter(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // Literal | InputParameter
  public static boolean InParameter(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "InParameter")) return false;
    boolean r;
    Marker m = enter_section_(b, l, 0, DQL_IN_PARAMETER, "<in parameter>");
    r = Literal(b, l + 1);
    if (!r) r = InputParameter(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // INDEX BY StateFieldPathExpression
  public static boolean IndexBy(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "IndexBy")) return false;
    if (!nextTokenIs(b, DQL_INDEX)) {
      return false;
    }
    boolean r;
    Marker m = enter_section_(b);
    r = consumeTokens(b, 0, DQL_INDEX, DQL_BY);
    r = r && StateFieldPathExpression(b, l + 1);
    exit_section_(b, m, DQL_INDEX_BY, r);
    return r;
  }

  // PositionalParameter | NamedParameter
  public static boolean InputParameter(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "InputParameter")) return false;
    // Only ':' or '?' can start a parameter. The string is the expected-token text used in the
    // error message.
    if (!nextTokenIs(b, "<input parameter>", DQL_COLON, DQL_QUEST)) {
      return false;
    }
    boolean r;
    Marker m = enter_section_(b, l, 0, DQL_INPUT_PARAMETER, "<input parameter>");
    // PositionalParameter is tried before NamedParameter. Order matters only if both could start
    // with the same token.
    r = PositionalParameter(b, l + 1);
    if (!r) r = NamedParameter(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // IdentificationVariable NOT? INSTANCE OF? (InstanceOfParameter | '(' InstanceOfParameter (',' InstanceOfParameter)* ')')
  public static boolean InstanceOfExpression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "InstanceOfExpression")) return false;
    if (!nextTokenIs(b, DQL_ID)) {
      return false;
    }
    boolean r;
    Marker m = enter_section_(b);
    r = IdentificationVariable(b, l + 1);
    r = r && InstanceOfExpression_1(b, l + 1);
    // INSTANCE is required while NOT before it and OF after it are optional. So "x INSTANCE Foo"
    // and "x NOT INSTANCE OF Foo" both parse.
    r = r && consumeToken(b, DQL_INSTANCE);
    r = r && InstanceOfExpression_3(b, l + 1);
    r = r && InstanceOfExpression_4(b, l + 1);
    exit_section_(b, m, DQL_INSTANCE_OF_EXPRESSION, r);
    return r;
  }

  // NOT?
  private static boolean InstanceOfExpression_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "InstanceOfExpression_1")) return false;
    consumeToken(b, DQL_NOT);
    return true;
  }

  // OF?
  private static boolean InstanceOfExpression_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "InstanceOfExpression_3")) return false;
    consumeToken(b, DQL_OF);
    return true;
  }

  // InstanceOfParameter | '(' InstanceOfParameter (',' InstanceOfParameter)* ')'
  private static boolean InstanceOfExpression_4(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "InstanceOfExpression_4")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // A single unparenthesized parameter is tried first. A failure falls through to the
    // parenthesized list without consuming the '('.
    r = InstanceOfParameter(b, l + 1);
    if (!r) r = InstanceOfExpression_4_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // '(' InstanceOfParameter (',' InstanceOfParameter)* ')'
  private static boolean InstanceOfExpression_4_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "InstanceOfExpression_4_1")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, DQL_LEFT_PAREN);
    r = r && InstanceOfParameter(b, l + 1);
    r = r && InstanceOfExpression_4_1_2(b, l + 1);
    r = r && consumeToken(b, DQL_RIGHT_PAREN);
    exit_section_(b, m, null, r);
    return r;
  }

  // (',' InstanceOfParameter)*
  private static boolean InstanceOfExpression_4_1_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "InstanceOfExpression_4_1_2")) return false;
    while (true) {
      int c = current_position_(b);
      if (!InstanceOfExpression_4_1_2_0(b, l + 1)) break;
      if (!empty_element_parsed_guard_(b, "InstanceOfExpression_4_1_2", c)) break;
    }
    return true;
  }

  // ',' InstanceOfParameter
  private static boolean InstanceOfExpression_4_1_2_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "InstanceOfExpression_4_1_2_0")) return false;
    Marker m = enter_section_(b);
    boolean r;
    r = consumeToken(b, DQL_COMMA);
    r = r && InstanceOfParameter(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // AbstractSchemaName | InputParameter
  public static boolean InstanceOfParameter(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "InstanceOfParameter")) return false;
    boolean r;
    Marker m = enter_section_(b, l, 0, DQL_INSTANCE_OF_PARAMETER, "<instance of parameter>");
    r = AbstractSchemaName(b, l + 1);
    if (!r) r = InputParameter(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // JoinAssociationPathExpression [AS] AliasIdentificationVariable IndexBy?
  public static boolean JoinAssociationDeclaration(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "JoinAssociationDeclaration")) return false;
    if (!nextTokenIs(b, DQL_ID)) {
      return false;
    }
    boolean r, p;
    // Pinned on the path: after "a.b" the declaration is kept even if the alias is missing, and
    // that gap is reported as an error.
    Marker m = enter_section_(b, l, 0, DQL_JOIN_ASSOCIATION_DECLARATION, null);
    r = JoinAssociationPathExpression(b, l + 1);
    p = r; // pin = 1
    r = r && report_error_(b, JoinAssociationDeclaration_1(b, l + 1));
    // Each later step uses "p &&" so it still runs after an earlier failure. Recovery then
    // continues through the alias and an optional IndexBy.
    r = p && report_error_(b, AliasIdentificationVariable(b, l + 1)) && r;
    r = p && JoinAssociationDeclaration_3(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    // True when pinned so JoinBody_2 does not fall back to RangeVariableDeclaration after a
    // matched association path.
    return r || p;
  }

  // [AS]
  private static boolean JoinAssociationDeclaration_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "JoinAssociationDeclaration_1")) return false;
    consumeToken(b, DQL_AS);
    return true;
  }

  // IndexBy?
  private static boolean JoinAssociationDeclaration_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "JoinAssociationDeclaration_3")) return false;
    IndexBy(b, l + 1);
    return true;
  }

  // IdentificationVariable '.' (CollectionValuedAssociationField | SingleValuedAssociationField)
  public static boolean JoinAssociationPathExpression(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "JoinAssociationPathExpression")) return false;
    if (!nextTokenIs(b, DQL_ID)) {
      return false;
    }
    boolean r;
    Marker m = enter_section_(b);
    r = IdentificationVariable(b, l + 1);
    r = r && consumeToken(b, DQL_DOT);
    r = r && JoinAssociationPathExpression_2(b, l + 1);
    exit_section_(b, m, DQL_JOIN_ASSOCIATION_PATH_EXPRESSION, r);
    return r;
  }

  // CollectionValuedAssociationField | SingleValuedAssociationField
  private static boolean JoinAssociationPathExpression_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "JoinAssociationPathExpression_2")) return false;
    boolean r;
    // The collection-valued field is tried before the single-valued one. This rule opens no
    // section of its own, so the caller's section handles rollback.
    r = CollectionValuedAssociationField(b, l + 1);
    if (!r) r = SingleValuedAssociationField(b, l + 1);
    return r;
  }

  // [LEFT [OUTER] | INNER] JOIN (JoinAssociationDeclaration | RangeVariableDeclaration) followed by an optional trailing part
  public static boolean JoinBody(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "JoinBody")) return false;
    boolean r;
    // The section is not pinned, so a failed join rolls back fully. The "<join body>" text appears
    // in expected-token errors.
    Marker m = enter_section_(b, l, 0, DQL_JOIN_BODY, "<join body>");
    r = JoinBody_0(b, l + 1);
    r = r && consumeToken(b, DQL_JOIN);
    r = r && JoinBody_2(b, l + 1);
    r = r && JoinBody_3(b, l + 1);
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // [LEFT [OUTER] | INNER]
  private static boolean JoinBody_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "JoinBody_0")) return false;
    // The join kind is optional, so a bare JOIN is accepted and the result is ignored.
    JoinBody_0_0(b, l + 1);
    return true;
  }

  // LEFT [OUTER] | INNER
  private static boolean JoinBody_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "JoinBody_0_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    // LEFT with optional OUTER is tried before INNER. The two share no leading token, so the order
    // does not change the outcome.
    r = JoinBody_0_0_0(b, l + 1);
    if (!r) r = consumeToken(b, DQL_INNER);
    exit_section_(b, m, null, r);
    return r;
  }

  // LEFT [OUTER]
  private static boolean JoinBody_0_0_0(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "JoinBody_0_0_0")) return false;
    boolean r;
    Marker m = enter_section_(b);
    r = consumeToken(b, DQL_LEFT);
    r = r && JoinBody_0_0_0_1(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  // [OUTER]
  private static boolean JoinBody_0_0_0_1(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "JoinBody_0_0_0_1")) return false;
    consumeToken(b, DQL_OUTER);
    return true;
  }

  // JoinAssociationDeclaration | RangeVariableDeclaration
  private static boolean JoinBody_2(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "JoinBody_2")) return false;
    boolean r;
    // The association form is tried first. Since it is pinned, a matched path prevents the
    // range-variable fallback.
    r = JoinAssociationDeclaration(b, l + 1);
    if (!r) r = RangeVariableDeclaration(b, l + 1);
    return r;
  }

  // optional trailing part of the join
  private static boolean JoinBody_3(PsiBuilder b, int l) {
    if (!recursion_guard_(b, l, "JoinBody_3")) return false;
    // This trailing part is optional, and its result is ignored so the join succeeds either way.
    JoinBody_3_0(b, l + 1);
    return true;
  }

}
