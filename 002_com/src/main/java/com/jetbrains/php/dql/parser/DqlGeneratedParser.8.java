package com.jetbrains.php.dql.parser;
import com.intellij.lang.LightPsiParser;
import com.intellij.lang.PsiBuilder;
import com.intellij.lang.PsiParser;

import static com.jetbrains.php.dql.DqlTypes.*;
import static com.jetbrains.php.dql.parser.DqlParserUtil.*;

public class DqlGeneratedParser implements PsiParser, LightPsiParser
{

  /* ********************************************************** */
  // FieldIdentificationVariable
  public static boolean SingleValuedAssociationField(PsiBuilder b, int l)
  {
    // Each rule checks the nesting depth l first, and every nested call passes l + 1. Too deep a
    // recursion makes the rule fail rather than overflow the stack.
    if (!recursion_guard_(b, l, "SingleValuedAssociationField")) {
      return false;
    }
    // This is a quick check on the next token that rejects without opening a marker. It has to
    // agree with the first token the rule can start with, which here is always ID.
    if (!nextTokenIs(b, DQL_ID)) {
      return false;
    }
    PsiBuilder.Marker m = enter_section_(b);
    boolean r = FieldIdentificationVariable(b, l + 1);
    exit_section_(b, m, DQL_SINGLE_VALUED_ASSOCIATION_FIELD, r);
    return r;
  }

  /* ********************************************************** */
  // IdentificationVariable DOT SingleValuedAssociationField
  public static boolean SingleValuedAssociationPathExpression(PsiBuilder b, int l)
  {
    if (!recursion_guard_(b, l, "SingleValuedAssociationPathExpression")) {
      return false;
    }
    if (!nextTokenIs(b, DQL_ID)) {
      return false;
    }
    PsiBuilder.Marker m = enter_section_(b);
    boolean r = IdentificationVariable(b, l + 1);
    r = r && consumeToken(b, DQL_DOT);
    r = r && SingleValuedAssociationField(b, l + 1);
    exit_section_(b, m, DQL_SINGLE_VALUED_ASSOCIATION_PATH_EXPRESSION, r);
    return r;
  }

  /* ********************************************************** */
  // StateFieldPathExpression | SingleValuedAssociationPathExpression
  public static boolean SingleValuedPathExpression(PsiBuilder b, int l)
  {
    if (!recursion_guard_(b, l, "SingleValuedPathExpression")) {
      return false;
    }
    if (!nextTokenIs(b, DQL_ID)) {
      return false;
    }
    PsiBuilder.Marker m = enter_section_(b);
    // Both alternatives begin with ID DOT. The state-field form is tried first, and the
    // association form is tried only after the first has failed and its section has been rolled
    // back.
    boolean r = StateFieldPathExpression(b, l + 1);
    if (!r) {
      r = SingleValuedAssociationPathExpression(b, l + 1);
    }
    exit_section_(b, m, DQL_SINGLE_VALUED_PATH_EXPRESSION, r);
    return r;
  }

  /* ********************************************************** */
  // (EmbeddedClassStateField DOT)* SimpleStateField
  public static boolean StateField(PsiBuilder b, int l)
  {
    if (!recursion_guard_(b, l, "StateField")) {
      return false;
    }
    if (!nextTokenIs(b, DQL_ID)) {
      return false;
    }
    PsiBuilder.Marker m = enter_section_(b);
    boolean r = StateField_0(b, l + 1);
    r = r && SimpleStateField(b, l + 1);
    exit_section_(b, m, DQL_STATE_FIELD, r);
    return r;
  }

  // (EmbeddedClassStateField DOT)*
  private static boolean StateField_0(PsiBuilder b, int l)
  {
    if (!recursion_guard_(b, l, "StateField_0")) {
      return false;
    }
    int c;
    do {
      c = current_position_(b);
    }
    while (StateField_0_0(b, l + 1) && empty_element_parsed_guard_(b, "StateField_0", c));
    return true;
  }

  // EmbeddedClassStateField DOT
  private static boolean StateField_0_0(PsiBuilder b, int l)
  {
    if (!recursion_guard_(b, l, "StateField_0_0")) {
      return false;
    }
    PsiBuilder.Marker m = enter_section_(b);
    boolean r = EmbeddedClassStateField(b, l + 1);
    r = r && consumeToken(b, DQL_DOT);
    // A null element type means this sequence adds no node of its own. On failure the marker rolls
    // back what EmbeddedClassStateField consumed.
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // IdentificationVariable DOT StateField
  public static boolean StateFieldPathExpression(PsiBuilder b, int l)
  {
    if (!recursion_guard_(b, l, "StateFieldPathExpression")) {
      return false;
    }
    if (!nextTokenIs(b, DQL_ID)) {
      return false;
    }
    PsiBuilder.Marker m = enter_section_(b);
    boolean r = IdentificationVariable(b, l + 1);
    r = r && consumeToken(b, DQL_DOT);
    r = r && StateField(b, l + 1);
    exit_section_(b, m, DQL_STATE_FIELD_PATH_EXPRESSION, r);
    return r;
  }

  /* ********************************************************** */
  // StringPrimary | ResultVariable | (LEFT_PAREN Subselect RIGHT_PAREN)
  public static boolean StringExpression(PsiBuilder b, int l)
  {
    if (!recursion_guard_(b, l, "StringExpression")) {
      return false;
    }
    // This section is named for error messages, so a failure here reads as an expected "<string
    // expression>" instead of listing every alternative.
    PsiBuilder.Marker m = enter_section_(b, l, 0, DQL_STRING_EXPRESSION, "<string expression>");
    // The alternatives are ordered. A parenthesised subselect is reached only when neither a
    // string primary nor a result variable matches.
    boolean r = StringPrimary(b, l + 1);
    if (!r) {
      r = ResultVariable(b, l + 1);
    }
    if (!r) {
      r = StringExpression_2(b, l + 1);
    }
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  // LEFT_PAREN Subselect RIGHT_PAREN
  private static boolean StringExpression_2(PsiBuilder b, int l)
  {
    if (!recursion_guard_(b, l, "StringExpression_2")) {
      return false;
    }
    PsiBuilder.Marker m = enter_section_(b);
    boolean r = consumeToken(b, DQL_LEFT_PAREN);
    r = r && Subselect(b, l + 1);
    r = r && consumeToken(b, DQL_RIGHT_PAREN);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // StateFieldPathExpression | STRING
  //     | InputParameter
  //     | FunctionsReturningStrings
  //     | AggregateExpression
  //     | CaseExpression
  public static boolean StringPrimary(PsiBuilder b, int l)
  {
    if (!recursion_guard_(b, l, "StringPrimary")) {
      return false;
    }
    // The "<string primary>" frame name gives errors one readable expectation instead of six token
    // names.
    PsiBuilder.Marker m = enter_section_(b, l, 0, DQL_STRING_PRIMARY, "<string primary>");
    // The first matching alternative wins. A path expression is tried before a plain STRING
    // literal or a function, so an ID start is always read as a path first.
    boolean r = StateFieldPathExpression(b, l + 1);
    if (!r) {
      r = consumeToken(b, DQL_STRING);
    }
    if (!r) {
      r = InputParameter(b, l + 1);
    }
    if (!r) {
      r = FunctionsReturningStrings(b, l + 1);
    }
    if (!r) {
      r = AggregateExpression(b, l + 1);
    }
    if (!r) {
      r = CaseExpression(b, l + 1);
    }
    exit_section_(b, l, m, r, false, null);
    return r;
  }

  /* ********************************************************** */
  // SimpleSelectClause SubselectFromClause WhereClause? GroupByClause? HavingClause? OrderByClause?
  public static boolean Subselect(PsiBuilder b, int l)
  {
    if (!recursion_guard_(b, l, "Subselect")) {
      return false;
    }
    // A subselect must start with SELECT. Every later clause depends on the previous one matching,
    // and only FROM is mandatory after the select clause.
    if (!nextTokenIs(b, DQL_SELECT)) {
      return false;
    }
    PsiBuilder.Marker m = enter_section_(b);
    boolean r = SimpleSelectClause(b, l + 1);
    r = r && SubselectFromClause(b, l + 1);
    r = r && Subselect_2(b, l + 1);
    r = r && Subselect_3(b, l + 1);
    r = r && Subselect_4(b, l + 1);
    r = r && Subselect_5(b, l + 1);
    exit_section_(b, m, DQL_SUBSELECT, r);
    return r;
  }

  // WhereClause?
  private static boolean Subselect_2(PsiBuilder b, int l)
  {
    if (!recursion_guard_(b, l, "Subselect_2")) {
      return false;
    }
    // Optional clause: the result is discarded and true is always returned, so absence never fails
    // Subselect.
    WhereClause(b, l + 1);
    return true;
  }

  // GroupByClause?
  private static boolean Subselect_3(PsiBuilder b, int l)
  {
    if (!recursion_guard_(b, l, "Subselect_3")) {
      return false;
    }
    GroupByClause(b, l + 1);
    return true;
  }

  // HavingClause?
  private static boolean Subselect_4(PsiBuilder b, int l)
  {
    if (!recursion_guard_(b, l, "Subselect_4")) {
      return false;
    }
    HavingClause(b, l + 1);
    return true;
  }

  // OrderByClause?
  private static boolean Subselect_5(PsiBuilder b, int l)
  {
    if (!recursion_guard_(b, l, "Subselect_5")) {
      return false;
    }
    OrderByClause(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // FROM SubselectIdentificationVariableDeclaration (COMMA SubselectIdentificationVariableDeclaration)*
  public static boolean SubselectFromClause(PsiBuilder b, int l)
  {
    if (!recursion_guard_(b, l, "SubselectFromClause")) {
      return false;
    }
    if (!nextTokenIs(b, DQL_FROM)) {
      return false;
    }
    PsiBuilder.Marker m = enter_section_(b, l, 0, DQL_SUBSELECT_FROM_CLAUSE, null);
    boolean r = consumeToken(b, DQL_FROM);
    boolean p = r;
    r = r && report_error_(b, SubselectIdentificationVariableDeclaration(b, l + 1));
    // Once FROM has been consumed the clause is pinned (p is true), so the repeated tail is still
    // attempted and the method reports success even when the first declaration is missing. The
    // error is recorded by report_error_ and parsing goes on instead of rolling back.
    r = p && SubselectFromClause_2(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  // (COMMA SubselectIdentificationVariableDeclaration)*
  private static boolean SubselectFromClause_2(PsiBuilder b, int l)
  {
    if (!recursion_guard_(b, l, "SubselectFromClause_2")) {
      return false;
    }
    int c;
    do {
      c = current_position_(b);
    }
    while (SubselectFromClause_2_0(b, l + 1) && empty_element_parsed_guard_(b, "SubselectFromClause_2", c));
    return true;
  }

  // COMMA SubselectIdentificationVariableDeclaration
  private static boolean SubselectFromClause_2_0(PsiBuilder b, int l)
  {
    if (!recursion_guard_(b, l, "SubselectFromClause_2_0")) {
      return false;
    }
    PsiBuilder.Marker m = enter_section_(b);
    boolean r = consumeToken(b, DQL_COMMA);
    // Without a declaration after the comma, the whole pair fails and the comma stays unconsumed
    // for the caller.
    r = r && SubselectIdentificationVariableDeclaration(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // IdentificationVariableDeclaration
  public static boolean SubselectIdentificationVariableDeclaration(PsiBuilder b, int l)
  {
    if (!recursion_guard_(b, l, "SubselectIdentificationVariableDeclaration")) {
      return false;
    }
    if (!nextTokenIs(b, DQL_ID)) {
      return false;
    }
    PsiBuilder.Marker m = enter_section_(b);
    boolean r = IdentificationVariableDeclaration(b, l + 1);
    exit_section_(b, m, DQL_SUBSELECT_IDENTIFICATION_VARIABLE_DECLARATION, r);
    return r;
  }

  /* ********************************************************** */
  // UPDATE AbstractSchemaName AS? AliasIdentificationVariable SET UpdateItem (COMMA UpdateItem)*
  public static boolean UpdateClause(PsiBuilder b, int l)
  {
    if (!recursion_guard_(b, l, "UpdateClause")) {
      return false;
    }
    if (!nextTokenIs(b, DQL_UPDATE)) {
      return false;
    }
    PsiBuilder.Marker m = enter_section_(b, l, 0, DQL_UPDATE_CLAUSE, null);
    boolean r = consumeToken(b, DQL_UPDATE);
    boolean p = r;
    r = r && report_error_(b, AbstractSchemaName(b, l + 1));
    // Each later step runs only when p holds and is ANDed with the earlier result, so a missing
    // AS, alias, SET or item is flagged but the remaining parts are still parsed. This keeps the
    // UPDATE clause in the tree for a partly typed statement.
    r = p && report_error_(b, UpdateClause_2(b, l + 1)) && r;
    r = p && report_error_(b, AliasIdentificationVariable(b, l + 1)) && r;
    r = p && report_error_(b, consumeToken(b, DQL_SET)) && r;
    r = p && report_error_(b, UpdateItem(b, l + 1)) && r;
    r = p && UpdateClause_6(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    // Returning r || p makes a pinned clause count as matched for the caller, so UpdateStatement
    // does not backtrack over UPDATE.
    return r || p;
  }

  // AS?
  private static boolean UpdateClause_2(PsiBuilder b, int l)
  {
    if (!recursion_guard_(b, l, "UpdateClause_2")) {
      return false;
    }
    // AS is optional, so a missing AS does not trigger the error reporting in UpdateClause.
    consumeToken(b, DQL_AS);
    return true;
  }

  // (COMMA UpdateItem)*
  private static boolean UpdateClause_6(PsiBuilder b, int l)
  {
    if (!recursion_guard_(b, l, "UpdateClause_6")) {
      return false;
    }
    int c;
    do {
      c = current_position_(b);
    }
    while (UpdateClause_6_0(b, l + 1) && empty_element_parsed_guard_(b, "UpdateClause_6", c));
    return true;
  }

  // COMMA UpdateItem
  private static boolean UpdateClause_6_0(PsiBuilder b, int l)
  {
    if (!recursion_guard_(b, l, "UpdateClause_6_0")) {
      return false;
    }
    PsiBuilder.Marker m = enter_section_(b);
    boolean r = consumeToken(b, DQL_COMMA);
    r = r && UpdateItem(b, l + 1);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  // SingleValuedPathExpression OP_EQ NewValue
  public static boolean UpdateItem(PsiBuilder b, int l)
  {
    if (!recursion_guard_(b, l, "UpdateItem")) {
      return false;
    }
    if (!nextTokenIs(b, DQL_ID)) {
      return false;
    }
    PsiBuilder.Marker m = enter_section_(b, l, 0, DQL_UPDATE_ITEM, null);
    boolean r = SingleValuedPathExpression(b, l + 1);
    // The pin sits after the path expression, so text such as "u.name" followed by anything but
    // "=" still yields an UpdateItem with an error rather than a failure.
    boolean p = r;
    r = r && report_error_(b, consumeToken(b, DQL_OP_EQ));
    r = p && NewValue(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // UpdateClause WhereClause?
  public static boolean UpdateStatement(PsiBuilder b, int l)
  {
    if (!recursion_guard_(b, l, "UpdateStatement")) {
      return false;
    }
    // UpdateStatement is reached from root only when the next token is UPDATE, which keeps the
    // fallback from SelectStatement cheap.
    if (!nextTokenIs(b, DQL_UPDATE)) {
      return false;
    }
    PsiBuilder.Marker m = enter_section_(b);
    boolean r = UpdateClause(b, l + 1);
    r = r && UpdateStatement_1(b, l + 1);
    exit_section_(b, m, DQL_UPDATE_STATEMENT, r);
    return r;
  }

  // WhereClause?
  private static boolean UpdateStatement_1(PsiBuilder b, int l)
  {
    if (!recursion_guard_(b, l, "UpdateStatement_1")) {
      return false;
    }
    WhereClause(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // WHEN ConditionalExpression THEN ScalarExpression
  public static boolean WhenClause(PsiBuilder b, int l)
  {
    if (!recursion_guard_(b, l, "WhenClause")) {
      return false;
    }
    if (!nextTokenIs(b, DQL_WHEN)) {
      return false;
    }
    PsiBuilder.Marker m = enter_section_(b, l, 0, DQL_WHEN_CLAUSE, null);
    // WHEN is the pin, so the THEN branch and its scalar are still parsed after a broken
    // condition.
    boolean r = consumeToken(b, DQL_WHEN);
    boolean p = r;
    r = r && report_error_(b, ConditionalExpression(b, l + 1));
    r = p && report_error_(b, consumeToken(b, DQL_THEN)) && r;
    r = p && ScalarExpression(b, l + 1) && r;
    exit_section_(b, l, m, r, p, null);
    return r || p;
  }

  /* ********************************************************** */
  // WHERE ConditionalExpression
  public static boolean WhereClause(PsiBuilder b, int l)
  {
    if (!recursion_guard_(b, l, "WhereClause")) {
      return false;
    }
    if (!nextTokenIs(b, DQL_WHERE)) {
      return false;
    }
    PsiBuilder.Marker m = enter_section_(b, l, 0, DQL_WHERE_CLAUSE, null);
    boolean r = consumeToken(b, DQL_WHERE);
    boolean p = r;
    r = r && ConditionalExpression(b, l + 1);
    exit_section_(b, l, m, r, p, null);
    // A lone WHERE with no condition still counts as a matched WhereClause because WHERE is the
    // pin.
    return r || p;
  }

  /* ********************************************************** */
  // identifier COLON identifier
  public static boolean aliased_name(PsiBuilder b, int l)
  {
    if (!recursion_guard_(b, l, "aliased_name")) {
      return false;
    }
    if (!nextTokenIs(b, DQL_ID)) {
      return false;
    }
    PsiBuilder.Marker m = enter_section_(b);
    // Both sides are single ID tokens joined by a colon, as in "a:b". A name without a colon
    // fails, and nothing is kept.
    boolean r = identifier(b, l + 1);
    r = r && consumeToken(b, DQL_COLON);
    r = r && identifier(b, l + 1);
    exit_section_(b, m, DQL_ALIASED_NAME, r);
    return r;
  }

  /* ********************************************************** */
  // namespaceReferenceExpression? identifier
  public static boolean fully_qualified_name(PsiBuilder b, int l)
  {
    if (!recursion_guard_(b, l, "fully_qualified_name")) {
      return false;
    }
    if (!nextTokenIs(b, DQL_ID)) {
      return false;
    }
    PsiBuilder.Marker m = enter_section_(b);
    // The namespace prefix is greedy and optional, so the trailing identifier is always the part
    // after the last backslash.
    boolean r = fully_qualified_name_0(b, l + 1);
    r = r && identifier(b, l + 1);
    exit_section_(b, m, DQL_FULLY_QUALIFIED_NAME, r);
    return r;
  }

  // namespaceReferenceExpression?
  private static boolean fully_qualified_name_0(PsiBuilder b, int l)
  {
    if (!recursion_guard_(b, l, "fully_qualified_name_0")) {
      return false;
    }
    // The result is ignored on purpose: an absent prefix must not fail the name.
    namespaceReferenceExpression(b, l + 1);
    return true;
  }

  /* ********************************************************** */
  // ID
  public static boolean identifier(PsiBuilder b, int l)
  {
    if (!recursion_guard_(b, l, "identifier")) {
      return false;
    }
    if (!nextTokenIs(b, DQL_ID)) {
      return false;
    }
    PsiBuilder.Marker m = enter_section_(b);
    boolean r = consumeToken(b, DQL_ID);
    exit_section_(b, m, DQL_IDENTIFIER, r);
    return r;
  }

  /* ********************************************************** */
  // NUMBER
  public static boolean integer(PsiBuilder b, int l)
  {
    if (!recursion_guard_(b, l, "integer")) {
      return false;
    }
    // The NUMBER token is wrapped in an INTEGER node. Its text is not checked for range or sign
    // here.
    if (!nextTokenIs(b, DQL_NUMBER)) {
      return false;
    }
    PsiBuilder.Marker m = enter_section_(b);
    boolean r = consumeToken(b, DQL_NUMBER);
    exit_section_(b, m, DQL_INTEGER, r);
    return r;
  }

  /* ********************************************************** */
  // (identifier BACKSLASH)*
  public static boolean namespaceReferenceExpression(PsiBuilder b, int l)
  {
    if (!recursion_guard_(b, l, "namespaceReferenceExpression")) {
      return false;
    }
    PsiBuilder.Marker m = enter_section_(b, l, 0, DQL_NAMESPACE_REFERENCE_EXPRESSION, "<namespace reference expression>");
    int c;
    do {
      c = current_position_(b);
    }
    while (namespaceReferenceExpression_0(b, l + 1) && empty_element_parsed_guard_(b, "namespaceReferenceExpression", c));
    // The section always ends as successful, even with nothing consumed, which can leave an empty
    // namespace node.
    exit_section_(b, l, m, true, false, null);
    return true;
  }

  // identifier BACKSLASH
  private static boolean namespaceReferenceExpression_0(PsiBuilder b, int l)
  {
    if (!recursion_guard_(b, l, "namespaceReferenceExpression_0")) {
      return false;
    }
    PsiBuilder.Marker m = enter_section_(b);
    boolean r = identifier(b, l + 1);
    r = r && consumeToken(b, DQL_BACKSLASH);
    exit_section_(b, m, null, r);
    return r;
  }

  /* ********************************************************** */
  //        SelectStatement
  //                | UpdateStatement
  //                | DeleteStatement
  static boolean root(PsiBuilder b, int l)
  {
    // The entry rule opens no marker. Statements are tried in SELECT, UPDATE, DELETE order, and
    // the first that matches is used.
    if (!recursion_guard_(b, l, "root")) {
      return false;
    }
    // Only the statement itself is parsed here, so tokens left after it are not consumed by this
    // rule.
    boolean r = SelectStatement(b, l + 1);
    if (!r) {
      r = UpdateStatement(b, l + 1);
    }
    if (!r) {
      r = DeleteStatement(b, l + 1);
    }
    return r;
  }

}
